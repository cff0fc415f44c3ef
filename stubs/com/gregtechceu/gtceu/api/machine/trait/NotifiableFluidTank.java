package com.gregtechceu.gtceu.api.machine.trait;
// Stand-in for GTCEu's NotifiableFluidTank: a machine's fluid input or output tanks.

import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fluids.FluidStack;

public class NotifiableFluidTank implements IRecipeHandler<FluidStack> {

    private final IO io;
    private final long capacity;
    private FluidStack[] tanks;

    /** Host side. */
    public NotifiableFluidTank(int tanks, long capacity, IO io) {
        this.io = io;
        this.capacity = capacity;
        this.tanks = new FluidStack[tanks];
        Arrays.fill(this.tanks, FluidStack.EMPTY);
    }

    public int getTanks() {
        return tanks.length;
    }

    public FluidStack getFluidInTank(int tank) {
        return tanks[tank];
    }

    public long getTankCapacity(int tank) {
        return capacity;
    }

    /** Host side. */
    public void setFluidInTank(int tank, FluidStack fluid) {
        tanks[tank] = fluid;
    }

    @Override
    public int getSize() {
        return tanks.length;
    }

    @Override
    public List<Object> getContents() {
        return new ArrayList<>(Arrays.stream(tanks).filter(fluid -> !fluid.isEmpty()).toList());
    }

    @Override
    public IO getHandlerIO() {
        return io;
    }

    @Override
    public RecipeCapability<FluidStack> getCapability() {
        return FluidRecipeCapability.CAP;
    }

    /** Inputs are drained from tanks of the same fluid; outputs top up such tanks first, then fill empty ones. */
    @Override
    public List<FluidStack> handle(List<FluidStack> contents, boolean simulate) {
        FluidStack[] before = tanks.clone();
        List<FluidStack> left = new ArrayList<>();
        for (FluidStack content : contents) {
            long rest = content.getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int tank = 0; tank < tanks.length && rest > 0; tank++) {
                    FluidStack held = tanks[tank];
                    // Matches by fluid type alone and ignores tags, where GTCEu's tanks test
                    // recipe fluids as ingredients.
                    boolean same = !held.isEmpty() && held.getFluid() == content.getFluid();
                    long moved = io == IO.IN ? (same ? Math.min(held.getAmount(), rest) : 0)
                            : (same || pass == 1 && held.isEmpty() ? Math.min(capacity - held.getAmount(), rest) : 0);
                    if (moved == 0) continue;
                    long amount = held.getAmount() + (io == IO.IN ? -moved : moved);
                    tanks[tank] = new FluidStack(content.getFluid(), (int) amount).copy();
                    rest -= moved;
                }
            }
            if (rest > 0) left.add(new FluidStack(content.getFluid(), (int) rest));
        }
        if (simulate) tanks = before;
        return left;
    }
}
