package net.minecraft.world.item;
// Stand-in for Minecraft's Item: a named item type with a max stack size.

import net.minecraft.network.chat.Component;

public class Item {

    private final int maxStackSize;
    /** Host side: the translation key of its name, set when it is registered. */
    public String descriptionId = "item.unregistered";

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    /** Host side: a plain item named by its translation key. */
    public Item(String descriptionId) {
        this(new Properties());
        this.descriptionId = descriptionId;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Host side: its shown name. */
    public Component getName() {
        return Component.m_237115_(descriptionId);
    }

    @Override
    public String toString() {
        return getName().getString();
    }

    public static class Properties {

        private final int maxStackSize = 64;
    }
}
