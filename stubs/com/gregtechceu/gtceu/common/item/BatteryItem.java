package com.gregtechceu.gtceu.common.item;
// Stand-in for GTCEu's battery items (host side): a capacity, a tier and a transfer limit per tick.

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BatteryItem extends Item {

    public final long capacity;
    public final int tier;
    public final long transferLimit;
    public final boolean providesChargeExternally;

    public BatteryItem(String descriptionId, long capacity, int tier, long transferLimit,
                       boolean providesChargeExternally) {
        super(new Properties());
        this.descriptionId = descriptionId;
        this.capacity = capacity;
        this.tier = tier;
        this.transferLimit = transferLimit;
        this.providesChargeExternally = providesChargeExternally;
    }

    /** One battery holding the given charge. */
    public ItemStack charged(long charge) {
        ItemStack stack = new ItemStack(this, 1);
        stack.charge = Math.min(charge, capacity);
        return stack;
    }
}
