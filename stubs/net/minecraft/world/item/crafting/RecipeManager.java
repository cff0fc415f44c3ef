package net.minecraft.world.item.crafting;
// Stand-in for Minecraft's RecipeManager: the loaded recipes, by type, in the order they were added.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeManager {

    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> List<T> m_44013_(RecipeType<T> type) {
        return new ArrayList<>((List<T>) recipes.getOrDefault(type, List.of()));
    }

    /** Host side: loads a recipe. */
    public <T> void add(RecipeType<T> type, T recipe) {
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).add(recipe);
    }
}
