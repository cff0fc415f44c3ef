package com.gregtechceu.gtceu.api.capability;
// Stand-in for GTCEu's IElectricItem: a chargeable item such as a battery.

public interface IElectricItem {

    boolean canProvideChargeExternally();

    long getCharge();

    int getTier();

    long discharge(long amount, int dischargerTier, boolean ignoreTransferLimit, boolean externally, boolean simulate);
}
