package com.lowdragmc.lowdraglib.gui.texture;
// Stand-in for LDLib's IGuiTexture: something a widget draws; nothing is drawn here.

import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiTexture {
    void draw(GuiGraphics graphics, int mouseX, int mouseY, float x, float y, int width, int height);
}
