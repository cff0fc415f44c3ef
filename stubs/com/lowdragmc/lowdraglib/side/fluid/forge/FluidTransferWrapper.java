package com.lowdragmc.lowdraglib.side.fluid.forge;
// Stand-in for LDLib's FluidTransferWrapper: exposes a Forge tank to LDLib's widgets.

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class FluidTransferWrapper {

    private final FluidTank tank;

    public FluidTransferWrapper(FluidTank tank) {
        this.tank = tank;
    }

    /** Host side: the wrapper holds the one tank. */
    public FluidStack getFluidInTank(int tank) {
        return this.tank.getFluid();
    }
}
