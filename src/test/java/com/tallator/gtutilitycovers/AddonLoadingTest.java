/*
 * Checks that one Example.load() call registers all four covers under the gtutilitycovers
 * namespace in GTRegistries.COVERS, and that their items get the expected display names and first
 * tooltip lines. Each path is passed as the assertion message, so a failure names the missing
 * cover. Only the advanced threading, recipe select and battery buffer items have their text
 * checked here.
 */
package com.tallator.gtutilitycovers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tallator.gtutilitycovers.cover.battery.BatteryBufferCovers;
import com.tallator.gtutilitycovers.cover.select.RecipeSelectCovers;
import com.tallator.gtutilitycovers.cover.threading.ThreadingCovers;
import com.gregtechceu.gtceu.api.item.ComponentItem;
import com.gregtechceu.gtceu.api.registry.GTRegistries;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;

class AddonLoadingTest {

    @Test
    void loadingRegistersTheFourCoversWithNamedItemsAndTooltips() {
        // Other test classes also call load() in the same run. Its flag makes those later calls
        // return at once, so the lookups below see a single set of covers.
        Example.load();
        for (String path : new String[] {"threading_cover", "threading_cover_advanced", "recipe_select_cover",
                "battery_buffer_cover"}) {
            assertNotNull(GTRegistries.COVERS.get(new ResourceLocation("gtutilitycovers", path)), path);
        }
        ComponentItem advanced = ThreadingCovers.ADVANCED_THREADING_COVER_ITEM.get();
        assertEquals("Advanced Threading Cover", advanced.getName().getString());
        assertEquals("Runs up to 24 extra copies of the machine's recipes in parallel",
                advanced.getTooltip().get(0).getString());
        assertEquals("Recipe Select Cover", RecipeSelectCovers.RECIPE_SELECT_COVER_ITEM.get().getName().getString());
        assertEquals("Holds up to 16 batteries and feeds their charge into the machine",
                BatteryBufferCovers.BATTERY_BUFFER_COVER_ITEM.get().getTooltip().get(0).getString());
    }
}
