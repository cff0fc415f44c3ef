package com.tallator.gtutilitycovers;

import com.tallator.gtutilitycovers.addon.GTUtilityCoversAddon;
import com.tallator.gtutilitycovers.cover.battery.BatteryBufferCovers;
import com.tallator.gtutilitycovers.cover.select.RecipeSelectCovers;
import com.tallator.gtutilitycovers.cover.threading.ThreadingCovers;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.item.ComponentItem;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.tterrag.registrate.util.entry.ItemEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the addon on the stand-in host the way the game does, then shows each cover at work.
 * Tests reuse its host steps.
 */
public class Example {

    private static boolean loaded;

    /** Forge constructs the mod, then GregTech CEu asks the addon for its covers. */
    public static synchronized void load() {
        if (loaded) return;
        new GTUtilityCoversMod();
        new GTUtilityCoversAddon().registerCovers();
        loaded = true;
    }

    public static void main(String[] args) {
        load();
        List<CoverDefinition> covers = new ArrayList<>(GTRegistries.COVERS.values());
        List<ItemEntry<ComponentItem>> items = List.of(ThreadingCovers.THREADING_COVER_ITEM,
                ThreadingCovers.ADVANCED_THREADING_COVER_ITEM, RecipeSelectCovers.RECIPE_SELECT_COVER_ITEM,
                BatteryBufferCovers.BATTERY_BUFFER_COVER_ITEM);
        System.out.println("Registered covers:");
        for (int i = 0; i < covers.size(); i++) {
            ComponentItem item = items.get(i).get();
            System.out.println("  " + covers.get(i).id + " - " + item.getName().getString() + ": "
                    + item.getTooltip().get(0).getString());
        }
    }
}
