package net.minecraft.server;
// Stand-in for Minecraft's server: it holds the recipe manager.

import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {

    private final RecipeManager recipeManager = new RecipeManager();

    public RecipeManager m_129894_() {
        return recipeManager;
    }
}
