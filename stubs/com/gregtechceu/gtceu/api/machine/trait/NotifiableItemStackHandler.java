package com.gregtechceu.gtceu.api.machine.trait;
// Stand-in for GTCEu's NotifiableItemStackHandler (host side): a machine's item input or output slots.

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class NotifiableItemStackHandler extends CustomItemStackHandler implements IRecipeHandler<ItemStack> {

    private final IO io;

    public NotifiableItemStackHandler(int slots, IO io) {
        super(slots);
        this.io = io;
    }

    @Override
    public int getSize() {
        return getSlots();
    }

    @Override
    public List<Object> getContents() {
        return new ArrayList<>(Arrays.stream(stacks).filter(stack -> !stack.m_41619_()).toList());
    }

    @Override
    public IO getHandlerIO() {
        return io;
    }

    @Override
    public RecipeCapability<ItemStack> getCapability() {
        return ItemRecipeCapability.CAP;
    }

    /** Inputs are taken from stacks of the same item; outputs top up such stacks first, then fill empty slots. */
    @Override
    public List<ItemStack> handle(List<ItemStack> contents, boolean simulate) {
        ItemStack[] before = stacks.clone();
        List<ItemStack> left = new ArrayList<>();
        for (ItemStack content : contents) {
            ItemStack rest = content.copy();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < getSlots() && !rest.m_41619_(); slot++) {
                    // Matches by item alone and ignores tags, where GTCEu's handler tests recipe
                    // inputs as ingredients.
                    boolean same = getStackInSlot(slot).m_41720_() == rest.m_41720_();
                    if (io == IO.IN && same) {
                        int taken = extractItem(slot, rest.m_41613_(), false).m_41613_();
                        rest = rest.copyWithCount(rest.m_41613_() - taken);
                    } else if (io == IO.OUT && (same || pass == 1)) {
                        rest = insertItem(slot, rest, false);
                    }
                }
            }
            if (!rest.m_41619_()) left.add(rest);
        }
        if (simulate) stacks = before;
        return left;
    }
}
