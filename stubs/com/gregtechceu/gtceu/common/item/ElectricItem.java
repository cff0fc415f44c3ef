package com.gregtechceu.gtceu.common.item;
// Stand-in for GTCEu's ElectricItem (host side): the electric view of one battery stack.

import com.gregtechceu.gtceu.api.capability.IElectricItem;

import net.minecraft.world.item.ItemStack;

public class ElectricItem implements IElectricItem {

    private final BatteryItem battery;
    private final ItemStack stack;

    public ElectricItem(BatteryItem battery, ItemStack stack) {
        this.battery = battery;
        this.stack = stack;
    }

    @Override
    public boolean canProvideChargeExternally() {
        return battery.providesChargeExternally;
    }

    @Override
    public long getCharge() {
        return stack.charge;
    }

    @Override
    public int getTier() {
        return battery.tier;
    }

    @Override
    public long discharge(long amount, int dischargerTier, boolean ignoreTransferLimit, boolean externally,
                          boolean simulate) {
        if (externally && !battery.providesChargeExternally || dischargerTier < battery.tier) return 0;
        // A negative amount here gives a negative result and raises the charge; GTCEu returns 0
        // for an amount that is not positive.
        long taken = Math.min(stack.charge, ignoreTransferLimit ? amount : Math.min(amount, battery.transferLimit));
        if (!simulate) stack.charge -= taken;
        return taken;
    }
}
