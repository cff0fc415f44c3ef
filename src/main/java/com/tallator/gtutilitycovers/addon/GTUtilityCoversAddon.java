/*
 * Hook that GregTech CEu's addon loader finds: it hands over the shared registrate and mod id, and
 * when asked for covers it calls each cover group's register with both, in a fixed order.
 */
package com.tallator.gtutilitycovers.addon;

import com.tallator.gtutilitycovers.cover.battery.BatteryBufferCovers;
import com.tallator.gtutilitycovers.cover.select.RecipeSelectCovers;
import com.tallator.gtutilitycovers.cover.threading.ThreadingCovers;
import com.gregtechceu.gtceu.api.addon.GTAddon;
import com.gregtechceu.gtceu.api.addon.IGTAddon;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;

@GTAddon
public class GTUtilityCoversAddon implements IGTAddon {
    public static final String MOD_ID = "gtutilitycovers";
    /**
     * One static instance, so the mod constructor and every cover group work on the same
     * registrate.
     */
    public static final GTRegistrate REGISTRATE = GTRegistrate.create(MOD_ID);

    @Override
    public GTRegistrate getRegistrate() {
        return REGISTRATE;
    }

    @Override
    public void initializeAddon() {
    }

    @Override
    public String addonModId() {
        return MOD_ID;
    }

    @Override
    public void registerCovers() {
        // Each group gets the same mod id, so cover ids from all groups share one namespace.
        ThreadingCovers.register(MOD_ID, REGISTRATE);
        RecipeSelectCovers.register(MOD_ID, REGISTRATE);
        BatteryBufferCovers.register(MOD_ID, REGISTRATE);
    }
}
