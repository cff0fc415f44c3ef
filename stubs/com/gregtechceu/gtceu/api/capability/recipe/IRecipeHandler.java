package com.gregtechceu.gtceu.api.capability.recipe;
// Stand-in for GTCEu's IRecipeHandler: one machine handler that recipes take from or put into.

import java.util.List;

public interface IRecipeHandler<K> {

    /** Slots or tanks. */
    int getSize();

    /** The non-empty stacks held. */
    List<Object> getContents();

    /** Host side. */
    IO getHandlerIO();

    /** Host side. */
    RecipeCapability<K> getCapability();

    /** Host side: takes (IN) or puts (OUT) the contents, simulated or not; returns what is left. */
    List<K> handle(List<K> contents, boolean simulate);
}
