package com.gregtechceu.gtceu.api.capability.recipe;
// Stand-in for GTCEu's ItemRecipeCapability: recipe contents of kind item.

import net.minecraft.world.item.ItemStack;

public class ItemRecipeCapability extends RecipeCapability<ItemStack> {

    public static final ItemRecipeCapability CAP = new ItemRecipeCapability();

    private ItemRecipeCapability() {
        super("item");
    }
}
