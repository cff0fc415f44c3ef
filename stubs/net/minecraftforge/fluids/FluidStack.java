/*
 * Holds a fluid and an amount, with no tag; here the empty stack uses a null fluid rather than
 * Forge's empty fluid.
 */
package net.minecraftforge.fluids;
// Stand-in for Forge's FluidStack: a fluid and an amount in mB.

import net.minecraft.world.level.material.Fluid;

public class FluidStack {

    public static final FluidStack EMPTY = new FluidStack(null, 0);

    private final Fluid fluid;
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() {
        return fluid == null || amount <= 0;
    }

    public Fluid getFluid() {
        return fluid;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public FluidStack copy() {
        return isEmpty() ? EMPTY : new FluidStack(fluid, amount);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : amount + " mB " + fluid;
    }
}
