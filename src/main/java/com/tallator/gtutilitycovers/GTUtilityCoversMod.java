/*
 * Mod entry point whose constructor starts the addon's shared registrate so the items it declares
 * get registered.
 */
package com.tallator.gtutilitycovers;

import com.tallator.gtutilitycovers.addon.GTUtilityCoversAddon;

import net.minecraftforge.fml.common.Mod;

@Mod("gtutilitycovers")
public class GTUtilityCoversMod {

    public GTUtilityCoversMod() {
        GTUtilityCoversAddon.REGISTRATE.registerRegistrate();
    }
}
