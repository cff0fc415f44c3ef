package com.gregtechceu.gtceu.api.capability.recipe;
// Stand-in for GTCEu's FluidRecipeCapability: recipe contents of kind fluid.

import net.minecraftforge.fluids.FluidStack;

public class FluidRecipeCapability extends RecipeCapability<FluidStack> {

    public static final FluidRecipeCapability CAP = new FluidRecipeCapability();

    private FluidRecipeCapability() {
        super("fluid");
    }
}
