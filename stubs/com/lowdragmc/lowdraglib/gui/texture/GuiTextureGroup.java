package com.lowdragmc.lowdraglib.gui.texture;
// Stand-in for LDLib's GuiTextureGroup: textures drawn over each other; draws nothing.

import net.minecraft.client.gui.GuiGraphics;

public class GuiTextureGroup implements IGuiTexture {

    public final IGuiTexture[] textures;

    public GuiTextureGroup(IGuiTexture... textures) {
        this.textures = textures;
    }

    @Override
    public void draw(GuiGraphics graphics, int mouseX, int mouseY, float x, float y, int width, int height) {
    }
}
