/*
 * Registers two tiers of threading cover with GregTech. For each tier it creates a cover
 * definition whose factory builds a ThreadingCoverBehavior capped at that tier's thread limit,
 * registers it under the given mod id, and builds an item that places the cover and shows the
 * limit in its tooltip. register must run once during mod registration, before any of the static
 * fields are read. Both tiers share one renderer texture and one tooltip key, and differ only in
 * id, display name and limit.
 */
package com.tallator.gtutilitycovers.cover.threading;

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

public class ThreadingCovers {

    /**
     * Thread caps passed to each tier's behavior and to its tooltip; the advanced tier allows four
     * times the basic one (24 against 6).
     */
    public static final int BASIC_MAX_THREADS    = 6;
    public static final int ADVANCED_MAX_THREADS = 24;

    /**
     * Filled in by register and null until it runs.
     */
    public static CoverDefinition          THREADING_COVER;
    public static CoverDefinition          ADVANCED_THREADING_COVER;
    public static ItemEntry<ComponentItem> THREADING_COVER_ITEM;
    public static ItemEntry<ComponentItem> ADVANCED_THREADING_COVER_ITEM;

    public static void register(String modId, GTRegistrate registrate) {
        var tier1Id = new ResourceLocation(modId, "threading_cover");
        // The definition is built before the item, because the item's place behavior needs a
        // reference to it.
        THREADING_COVER = new CoverDefinition(
                tier1Id,
                (def, coverable, side) -> new ThreadingCoverBehavior(def, coverable, side, BASIC_MAX_THREADS),
                () -> () -> new SimpleCoverRenderer(new ResourceLocation("gtceu", "block/cover/computer_monitor"))
        );
        // Registered under the same id the definition carries, so the cover can be looked up by
        // that id.
        GTRegistries.COVERS.register(tier1Id, THREADING_COVER);
        // Each onRegister callback attaches one component after the item itself is registered: one
        // places this tier's cover, the other adds a tooltip line built from the shared key with
        // this tier's limit as its argument.
        THREADING_COVER_ITEM = registrate
                .item("threading_cover", ComponentItem::create)
                .lang("Threading Cover")
                .onRegister(attach(new CoverPlaceBehavior(THREADING_COVER)))
                .onRegister(attach(new TooltipBehavior(lines ->
                        lines.add(Component.m_237110_(
                                "cover.gtutilitycovers.threading.tooltip",
                                BASIC_MAX_THREADS)))))
                .register();

        var tier2Id = new ResourceLocation(modId, "threading_cover_advanced");
        ADVANCED_THREADING_COVER = new CoverDefinition(
                tier2Id,
                (def, coverable, side) -> new ThreadingCoverBehavior(def, coverable, side, ADVANCED_MAX_THREADS),
                () -> () -> new SimpleCoverRenderer(new ResourceLocation("gtceu", "block/cover/computer_monitor"))
        );
        GTRegistries.COVERS.register(tier2Id, ADVANCED_THREADING_COVER);
        ADVANCED_THREADING_COVER_ITEM = registrate
                .item("threading_cover_advanced", ComponentItem::create)
                .lang("Advanced Threading Cover")
                .onRegister(attach(new CoverPlaceBehavior(ADVANCED_THREADING_COVER)))
                .onRegister(attach(new TooltipBehavior(lines ->
                        lines.add(Component.m_237110_(
                                "cover.gtutilitycovers.threading.tooltip",
                                ADVANCED_MAX_THREADS)))))
                .register();
    }

    /**
     * Wraps a component in a callback that attaches it to whichever item is passed in, so a
     * component can be hooked on only once the item exists.
     */
    private static <T extends IComponentItem> NonNullConsumer<T> attach(IItemComponent component) {
        return item -> item.attachComponents(component);
    }
}
