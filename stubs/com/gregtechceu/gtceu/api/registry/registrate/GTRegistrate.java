package com.gregtechceu.gtceu.api.registry.registrate;
// Stand-in for GTCEu's registrate: makes item builders; only a hooked one registers them.

import com.tterrag.registrate.builders.ItemBuilder;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class GTRegistrate {

    private final String modId;
    private boolean hooked;

    private GTRegistrate(String modId) {
        this.modId = modId;
    }

    public static GTRegistrate create(String modId) {
        return new GTRegistrate(modId);
    }

    /**
     * This only sets a flag, and items then register at once; GTCEu hooks the registrate to the
     * mod event bus instead.
     */
    public void registerRegistrate() {
        hooked = true;
    }

    public <T extends Item> ItemBuilder<T, GTRegistrate> item(String name, NonNullFunction<Item.Properties, T> factory) {
        return new ItemBuilder<>(new ResourceLocation(modId, name), () -> hooked, factory);
    }
}
