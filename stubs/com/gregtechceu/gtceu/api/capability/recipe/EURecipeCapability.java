package com.gregtechceu.gtceu.api.capability.recipe;
// Stand-in for GTCEu's EURecipeCapability: recipe contents of kind eu.

public class EURecipeCapability extends RecipeCapability<Long> {

    public static final EURecipeCapability CAP = new EURecipeCapability();

    private EURecipeCapability() {
        super("eu");
    }
}
