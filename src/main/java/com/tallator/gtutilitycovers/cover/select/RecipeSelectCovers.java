/*
 * Builds the cover definition under the given mod id and "recipe_select_cover". It creates a
 * RecipeSelectCoverBehavior for each attached cover and draws it with GTCEu's filter cover
 * texture. It also registers an item that places this cover and adds a translated tooltip. Both
 * static fields stay null until register runs, so register must run before they are read.
 */
package com.tallator.gtutilitycovers.cover.select;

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

/**
 * Registers the item and the cover for the Recipe Select Cover. The cover is
 * exposed via the public static field {@link #RECIPE_SELECT_COVER} once
 * registered, and its item via {@link #RECIPE_SELECT_COVER_ITEM}.
 */
public class RecipeSelectCovers {

    public static CoverDefinition RECIPE_SELECT_COVER;

    public static ItemEntry<ComponentItem> RECIPE_SELECT_COVER_ITEM;

    public static void register(String modId, GTRegistrate registrate) {
        ResourceLocation id = new ResourceLocation(modId, "recipe_select_cover");

        // The behavior factory is the constructor reference, so each attached cover gets its own
        // state.
        RECIPE_SELECT_COVER = new CoverDefinition(
                id,
                RecipeSelectCoverBehavior::new,
                () -> () -> new SimpleCoverRenderer(new ResourceLocation("gtceu", "block/cover/filter"))
        );
        // Registering in GTRegistries.COVERS makes the definition known under the same id that the
        // item uses.
        GTRegistries.COVERS.register(id, RECIPE_SELECT_COVER);

        // Registers the item with components attached when it is registered: one places the cover
        // and one adds the tooltip line.
        RECIPE_SELECT_COVER_ITEM = registrate.item("recipe_select_cover", ComponentItem::create)
                .lang("Recipe Select Cover")
                .onRegister(attach(new CoverPlaceBehavior(RECIPE_SELECT_COVER)))
                .onRegister(attach(new TooltipBehavior(lines -> lines.add(
                        Component.m_237115_("cover.gtutilitycovers.recipe_select.tooltip")))))
                .register();
    }

    /**
     * Adapts an item component into a registration callback that attaches it to the created item.
     */
    private static <T extends IComponentItem> NonNullConsumer<T> attach(IItemComponent component) {
        return item -> item.attachComponents(component);
    }
}
