package net.minecraftforge.fluids;
// Stand-in for Forge's FluidUtil: the filled bucket of a fluid.

import net.minecraft.world.item.ItemStack;

public class FluidUtil {

    public static ItemStack getFilledBucket(FluidStack stack) {
        return stack.isEmpty() ? ItemStack.f_41583_ : new ItemStack(stack.getFluid().bucket, 1);
    }
}
