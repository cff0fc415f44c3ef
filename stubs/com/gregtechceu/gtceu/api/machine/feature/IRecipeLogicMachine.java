package com.gregtechceu.gtceu.api.machine.feature;
// Stand-in for GTCEu's IRecipeLogicMachine: a machine that runs recipes of one type.

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;

import java.util.List;

public interface IRecipeLogicMachine {

    RecipeLogic getRecipeLogic();

    GTRecipeType getRecipeType();

    /** The recipe as this machine would run it, or null where it can't. */
    GTRecipe fullModifyRecipe(GTRecipe recipe);

    List<IRecipeHandler<?>> getCapabilitiesFlat(IO io, RecipeCapability<?> capability);

    MetaMachine self();
}
