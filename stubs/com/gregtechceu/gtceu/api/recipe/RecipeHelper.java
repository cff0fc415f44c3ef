package com.gregtechceu.gtceu.api.recipe;
// Stand-in for GTCEu's RecipeHelper: matches, takes and puts a recipe's contents on a machine's handlers.

import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class RecipeHelper {

    /** The inputs, and the EU/t of a recipe with tick contents, are all there. */
    public static ActionResult matchContents(IRecipeLogicMachine machine, GTRecipe recipe) {
        return ActionResult.of(handleContents(machine, recipe, IO.IN, true) && matchTickRecipe(machine, recipe).isSuccess());
    }

    public static ActionResult matchTickRecipe(IRecipeLogicMachine machine, GTRecipe recipe) {
        return ActionResult.of(!recipe.hasTick() || handle(machine, IO.IN, EURecipeCapability.CAP, List.of(recipe.eut), true));
    }

    public static ActionResult checkConditions(GTRecipe recipe, RecipeLogic recipeLogic) {
        return ActionResult.of(recipe.conditions.stream().allMatch(condition -> condition.test(recipeLogic)));
    }

    /** IN takes every input, OUT puts every output; a failure changes nothing. */
    public static ActionResult handleRecipeIO(IRecipeLogicMachine machine, GTRecipe recipe, IO io,
                                              Map<RecipeCapability<?>, Object2IntMap<?>> chanceCaches) {
        // The chanceCaches argument is ignored in this stub, so every content is taken or put in
        // full; GTCEu uses it to keep the rolls for chanced contents.
        if (!handleContents(machine, recipe, io, true)) return ActionResult.FAIL;
        return ActionResult.of(handleContents(machine, recipe, io, false));
    }

    /** IN draws the EU/t, all of it or nothing; recipes here give no per-tick outputs. */
    public static ActionResult handleTickRecipeIO(IRecipeLogicMachine machine, GTRecipe recipe, IO io,
                                                  Map<RecipeCapability<?>, Object2IntMap<?>> chanceCaches) {
        // Unlike GTCEu, OUT does nothing here, so a recipe that makes EU each tick gives none.
        if (io == IO.OUT || !recipe.hasTick()) return ActionResult.SUCCESS;
        if (!matchTickRecipe(machine, recipe).isSuccess()) return ActionResult.FAIL;
        return ActionResult.of(handle(machine, io, EURecipeCapability.CAP, List.of(recipe.eut), false));
    }

    public static List<ItemStack> getOutputItems(GTRecipe recipe) {
        return recipe.outputItems.stream().map(ItemStack::copy).toList();
    }

    public static List<FluidStack> getOutputFluids(GTRecipe recipe) {
        return recipe.outputFluids.stream().map(FluidStack::copy).toList();
    }

    private static boolean handleContents(IRecipeLogicMachine machine, GTRecipe recipe, IO io, boolean simulate) {
        boolean items = handle(machine, io, ItemRecipeCapability.CAP, io == IO.IN ? recipe.inputItems : recipe.outputItems, simulate);
        boolean fluids = handle(machine, io, FluidRecipeCapability.CAP, io == IO.IN ? recipe.inputFluids : recipe.outputFluids, simulate);
        return items && fluids;
    }

    @SuppressWarnings("unchecked")
    private static boolean handle(IRecipeLogicMachine machine, IO io, RecipeCapability<?> capability,
                                  List<?> contents, boolean simulate) {
        List<Object> left = new ArrayList<>(contents);
        for (IRecipeHandler<?> handler : machine.getCapabilitiesFlat(io, capability)) {
            if (left.isEmpty()) break;
            left = ((IRecipeHandler<Object>) handler).handle(left, simulate);
        }
        return left.isEmpty();
    }
}
