package com.gregtechceu.gtceu.api.machine.trait;
// Stand-in for GTCEu's NotifiableEnergyContainer (host side): a machine's energy buffer, drawn by recipes.

import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;

import java.util.ArrayList;
import java.util.List;

public class NotifiableEnergyContainer implements IEnergyContainer, IRecipeHandler<Long> {

    public final long capacity;
    private long stored;

    public NotifiableEnergyContainer(long capacity) {
        this.capacity = capacity;
    }

    public long getEnergyStored() {
        return stored;
    }

    @Override
    public long getEnergyCanBeInserted() {
        return capacity - stored;
    }

    @Override
    public long addEnergy(long energy) {
        // A negative amount is subtracted without a floor, so stored can drop below zero, where
        // GTCEu's container clamps at zero.
        long added = Math.min(energy, getEnergyCanBeInserted());
        stored += added;
        return added;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public List<Object> getContents() {
        return stored > 0 ? List.of(stored) : List.of();
    }

    @Override
    public IO getHandlerIO() {
        // Always an input handler, where GTCEu's container is an input or an output as it was
        // built.
        return IO.IN;
    }

    @Override
    public RecipeCapability<Long> getCapability() {
        return EURecipeCapability.CAP;
    }

    /** Draws the EU asked for, as far as it holds it. */
    @Override
    public List<Long> handle(List<Long> contents, boolean simulate) {
        long wanted = contents.stream().mapToLong(Long::longValue).sum();
        long drawn = Math.min(stored, wanted);
        if (!simulate) stored -= drawn;
        return wanted > drawn ? List.of(wanted - drawn) : new ArrayList<>();
    }
}
