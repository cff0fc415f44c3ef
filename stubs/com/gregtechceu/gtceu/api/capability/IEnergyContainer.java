package com.gregtechceu.gtceu.api.capability;
// Stand-in for GTCEu's IEnergyContainer: a machine's energy buffer.

public interface IEnergyContainer {

    long getEnergyCanBeInserted();

    /** Adds what fits and returns it. */
    long addEnergy(long energy);
}
