package com.lowdragmc.lowdraglib.gui.texture;
// Stand-in for LDLib's ColorBorderTexture: a coloured frame; draws nothing.

import net.minecraft.client.gui.GuiGraphics;

public class ColorBorderTexture implements IGuiTexture {

    public final int border;
    public final int color;

    public ColorBorderTexture(int border, int color) {
        this.border = border;
        this.color = color;
    }

    /**
     * Draws nothing here; LDLib draws a frame of the given width and colour.
     */
    @Override
    public void draw(GuiGraphics graphics, int mouseX, int mouseY, float x, float y, int width, int height) {
    }
}
