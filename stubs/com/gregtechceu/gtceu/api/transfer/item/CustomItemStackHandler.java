package com.gregtechceu.gtceu.api.transfer.item;
// Stand-in for GTCEu's CustomItemStackHandler: item slots with a filter and a per-slot limit.

import com.lowdragmc.lowdraglib.misc.ItemStackTransfer;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class CustomItemStackHandler extends ItemStackTransfer {

    private Predicate<ItemStack> filter = stack -> true;

    public CustomItemStackHandler(int slots) {
        super(slots);
    }

    public int getSlotLimit(int slot) {
        return 64;
    }

    public void setFilter(Predicate<ItemStack> filter) {
        this.filter = filter;
    }

    /** Host side: puts what fits of the stack into the slot and returns the rest. */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack held = getStackInSlot(slot);
        if (stack.m_41619_() || !filter.test(stack) || !held.m_41619_() && held.m_41720_() != stack.m_41720_()) {
            return stack;
        }
        int fits = Math.min(getSlotLimit(slot), stack.m_41741_()) - held.m_41613_();
        int moved = Math.max(0, Math.min(fits, stack.m_41613_()));
        if (!simulate && moved > 0) {
            setStackInSlot(slot, held.m_41619_() ? stack.copyWithCount(moved) : held.copyWithCount(held.m_41613_() + moved));
        }
        return stack.copyWithCount(stack.m_41613_() - moved);
    }

    /** Host side: takes up to amount out of the slot and returns it. */
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack held = getStackInSlot(slot);
        int moved = Math.min(amount, held.m_41613_());
        if (!simulate) setStackInSlot(slot, held.copyWithCount(held.m_41613_() - moved));
        return held.copyWithCount(moved);
    }
}
