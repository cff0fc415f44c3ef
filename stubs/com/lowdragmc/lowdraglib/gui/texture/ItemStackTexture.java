package com.lowdragmc.lowdraglib.gui.texture;
// Stand-in for LDLib's ItemStackTexture: an item's icon; draws nothing.

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public class ItemStackTexture implements IGuiTexture {

    public final ItemStack[] stacks;

    public ItemStackTexture(ItemStack... stacks) {
        this.stacks = stacks;
    }

    /**
     * Draws nothing here; LDLib renders the stacks' item icons.
     */
    @Override
    public void draw(GuiGraphics graphics, int mouseX, int mouseY, float x, float y, int width, int height) {
    }
}
