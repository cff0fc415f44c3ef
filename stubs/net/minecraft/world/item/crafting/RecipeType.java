package net.minecraft.world.item.crafting;
// Stand-in for Minecraft's RecipeType: the kind of a recipe.

public interface RecipeType<T> {
}
