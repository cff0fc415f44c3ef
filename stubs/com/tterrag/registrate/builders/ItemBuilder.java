package com.tterrag.registrate.builders;
// Stand-in for Registrate's ItemBuilder: builds and registers one item when its registrate is hooked.

import com.tterrag.registrate.util.entry.ItemEntry;
import com.tterrag.registrate.util.nullness.NonNullConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemBuilder<T extends Item, P> {

    private final ResourceLocation id;
    private final BooleanSupplier hooked;
    private final NonNullFunction<Item.Properties, T> factory;
    private final List<NonNullConsumer<? super T>> callbacks = new ArrayList<>();
    private String lang;

    /** Host side: hooked tells whether the owning registrate takes part in registration. */
    public ItemBuilder(ResourceLocation id, BooleanSupplier hooked, NonNullFunction<Item.Properties, T> factory) {
        this.id = id;
        this.hooked = hooked;
        this.factory = factory;
    }

    public ItemBuilder<T, P> lang(String name) {
        this.lang = name;
        return this;
    }

    public ItemBuilder<T, P> onRegister(NonNullConsumer<? super T> callback) {
        callbacks.add(callback);
        return this;
    }

    /**
     * The item is built as soon as register() is called; Registrate creates it later, during the
     * item registry event.
     */
    public ItemEntry<T> register() {
        if (!hooked.getAsBoolean()) return new ItemEntry<>(id, null);
        T item = factory.apply(new Item.Properties());
        item.descriptionId = "item." + id.namespace() + "." + id.path();
        // The name goes straight into the in-memory table here; Registrate writes it to generated
        // lang files during data generation.
        if (lang != null) Component.addTranslation(item.descriptionId, lang);
        callbacks.forEach(callback -> callback.accept(item));
        return new ItemEntry<>(id, item);
    }
}
