/*
 * Registers the battery buffer cover and its placing item. register builds a cover definition that
 * makes a BatteryBufferCoverBehavior for each placed cover and draws it with the energy detector
 * texture, adds it to the GregTech CEu cover registry, then declares the item through the
 * registrate. The static fields stay null until register has run.
 */
package com.tallator.gtutilitycovers.cover.battery;

import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.item.ComponentItem;
import com.gregtechceu.gtceu.api.item.IComponentItem;
import com.gregtechceu.gtceu.api.item.component.IItemComponent;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;
import com.gregtechceu.gtceu.client.renderer.cover.SimpleCoverRenderer;
import com.gregtechceu.gtceu.common.item.CoverPlaceBehavior;
import com.gregtechceu.gtceu.common.item.TooltipBehavior;
import com.tterrag.registrate.util.entry.ItemEntry;
import com.tterrag.registrate.util.nullness.NonNullConsumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class BatteryBufferCovers {

    public static CoverDefinition BATTERY_BUFFER_COVER;
    public static ItemEntry<ComponentItem> BATTERY_BUFFER_COVER_ITEM;

    public static void register(String modid, GTRegistrate registrate) {
        var id = new ResourceLocation(modid, "battery_buffer_cover");
        // The same id names both the definition and its registry entry.
        BATTERY_BUFFER_COVER = new CoverDefinition(id,
                (def, coverable, side) -> new BatteryBufferCoverBehavior(def, coverable, side),
                () -> () -> new SimpleCoverRenderer(new ResourceLocation("gtceu", "block/cover/energy_detector")));
        GTRegistries.COVERS.register(id, BATTERY_BUFFER_COVER);

        // The item's path matches the cover id's path; its English name comes from lang.
        BATTERY_BUFFER_COVER_ITEM = registrate.item("battery_buffer_cover",
                        ComponentItem::create)
                .lang("Battery Buffer Cover")
                .onRegister(attach(new CoverPlaceBehavior(BATTERY_BUFFER_COVER)))
                .onRegister(attach(new TooltipBehavior(lines -> lines.add(Component.m_237115_(
                        "cover.gtutilitycovers.battery_buffer.tooltip")))))
                .register();
    }

    // Attaches the given component to the item once it is registered
    private static <T extends IComponentItem> NonNullConsumer<T> attach(IItemComponent component) {
        // Generic over the item type, so one helper serves every onRegister callback of a
        // component item.
        return item -> item.attachComponents(component);
    }
}
