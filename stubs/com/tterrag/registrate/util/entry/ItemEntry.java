package com.tterrag.registrate.util.entry;
// Stand-in for Registrate's ItemEntry: the registered item, or a failure if it never registered.

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemEntry<T extends Item> {

    private final ResourceLocation id;
    private final T item;

    /** Host side: item is null when the entry was never registered. */
    public ItemEntry(ResourceLocation id, T item) {
        this.id = id;
        this.item = item;
    }

    public T get() {
        if (item == null) throw new NullPointerException("Registry Object not present: " + id);
        return item;
    }
}
