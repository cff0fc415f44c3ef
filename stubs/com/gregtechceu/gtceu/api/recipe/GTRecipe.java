package com.gregtechceu.gtceu.api.recipe;
// Stand-in for GTCEu's GTRecipe: inputs, outputs, EU/t, duration and conditions; no chanced contents.

import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class GTRecipe {

    public final GTRecipeType recipeType;
    public final ResourceLocation id;
    public final long eut;
    public int duration;
    public final List<ItemStack> inputItems = new ArrayList<>(), outputItems = new ArrayList<>();
    public final List<FluidStack> inputFluids = new ArrayList<>(), outputFluids = new ArrayList<>();
    /** Each is a plain test of the recipe logic that would run it. */
    public final List<Predicate<RecipeLogic>> conditions = new ArrayList<>();

    public GTRecipe(GTRecipeType recipeType, ResourceLocation id, long eut, int duration) {
        this.recipeType = recipeType;
        this.id = id;
        this.eut = eut;
        this.duration = duration;
    }

    public ResourceLocation m_6423_() {
        return id;
    }

    /** Whether it has per-tick contents, i.e. EU/t. */
    public boolean hasTick() {
        return eut > 0;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
