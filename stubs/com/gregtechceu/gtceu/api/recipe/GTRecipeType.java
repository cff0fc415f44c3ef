package com.gregtechceu.gtceu.api.recipe;
// Stand-in for GTCEu's GTRecipeType: a named kind of machine recipe.

import com.gregtechceu.gtceu.GTCEu;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;

public class GTRecipeType implements RecipeType<GTRecipe> {

    public final String name;

    /** Host side. */
    public GTRecipeType(String name) {
        this.name = name;
    }

    /** Host side: a new recipe of this type, loaded into the server's recipe manager. */
    public GTRecipe recipe(String path, long eut, int duration) {
        GTRecipe recipe = new GTRecipe(this, new ResourceLocation("gtceu", path), eut, duration);
        GTCEu.getMinecraftServer().m_129894_().add(this, recipe);
        return recipe;
    }
}
