package com.gregtechceu.gtceu.api.capability.recipe;
// Stand-in for GTCEu's RecipeCapability: a kind of recipe content (items, fluids, EU).

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

public class RecipeCapability<T> {

    public final String name;

    protected RecipeCapability(String name) {
        this.name = name;
    }

    public Object2IntMap<T> makeChanceCache() {
        return new Object2IntOpenHashMap<>();
    }
}
