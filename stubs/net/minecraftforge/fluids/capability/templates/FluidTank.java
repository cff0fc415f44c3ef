package net.minecraftforge.fluids.capability.templates;
// Stand-in for Forge's FluidTank: one tank of a capacity.

import net.minecraftforge.fluids.FluidStack;

public class FluidTank {

    private final int capacity;
    private FluidStack fluid = FluidStack.EMPTY;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public void setFluid(FluidStack fluid) {
        this.fluid = fluid;
    }

    public FluidStack getFluid() {
        return fluid;
    }
}
