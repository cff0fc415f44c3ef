package com.lowdragmc.lowdraglib.gui.widget;
// Stand-in for LDLib's TankWidget: shows one tank's fluid.

import com.lowdragmc.lowdraglib.side.fluid.forge.FluidTransferWrapper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fluids.FluidStack;

public class TankWidget extends Widget {

    private final FluidTransferWrapper fluidTank;
    private final int tank;
    public final boolean allowClickFilled, allowClickDrained;
    protected FluidStack lastFluidInTank;

    public TankWidget(FluidTransferWrapper fluidTank, int tank, int x, int y,
                      boolean allowClickFilled, boolean allowClickDrained) {
        super(x, y, 18, 18);
        this.fluidTank = fluidTank;
        this.tank = tank;
        this.allowClickFilled = allowClickFilled;
        this.allowClickDrained = allowClickDrained;
    }

    @Override
    public void detectAndSendChanges() {
        // This only copies the fluid; LDLib also sends it to the client when it changes.
        lastFluidInTank = fluidTank.getFluidInTank(tank).copy();
    }

    @Override
    public List<Component> getTooltipTexts() {
        if (lastFluidInTank == null || lastFluidInTank.isEmpty()) return super.getTooltipTexts();
        return List.of(Component.m_237113_(lastFluidInTank.getFluid().name),
                Component.m_237113_(lastFluidInTank.getAmount() + " mB"));
    }
}
