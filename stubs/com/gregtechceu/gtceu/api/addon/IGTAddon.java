package com.gregtechceu.gtceu.api.addon;
// Stand-in for GTCEu's IGTAddon: what GTCEu calls on an addon.

import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;

public interface IGTAddon {

    GTRegistrate getRegistrate();

    void initializeAddon();

    String addonModId();

    void registerCovers();
}
