/*
 * Loading this class fills the capability registry with the item, fluid and EU capabilities, keyed
 * by name.
 */
package com.gregtechceu.gtceu.api.registry;
// Stand-in for GTCEu's GTRegistries: the cover and recipe capability registries.

import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;

import net.minecraft.resources.ResourceLocation;

public class GTRegistries {

    public static final GTRegistry<ResourceLocation, CoverDefinition> COVERS = new GTRegistry<>();
    public static final GTRegistry<String, RecipeCapability<?>> RECIPE_CAPABILITIES = new GTRegistry<>();

    static {
        RECIPE_CAPABILITIES.register("item", ItemRecipeCapability.CAP);
        RECIPE_CAPABILITIES.register("fluid", FluidRecipeCapability.CAP);
        RECIPE_CAPABILITIES.register("eu", EURecipeCapability.CAP);
    }
}
