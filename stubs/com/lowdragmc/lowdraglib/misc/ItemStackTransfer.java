package com.lowdragmc.lowdraglib.misc;
// Stand-in for LDLib's ItemStackTransfer: a row of item slots.

import net.minecraft.world.item.ItemStack;

public class ItemStackTransfer {

    protected ItemStack[] stacks;

    public ItemStackTransfer(int slots) {
        stacks = new ItemStack[slots];
        java.util.Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public int getSlots() {
        return stacks.length;
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    /**
     * No contents-changed callback runs here, unlike LDLib's transfer.
     */
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }
}
