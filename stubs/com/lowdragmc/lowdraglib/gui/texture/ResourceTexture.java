package com.lowdragmc.lowdraglib.gui.texture;
// Stand-in for LDLib's ResourceTexture: an image file, or a part of one; draws nothing.

import net.minecraft.client.gui.GuiGraphics;

public class ResourceTexture implements IGuiTexture {

    public final String path;
    public final double offsetX, offsetY, width, height;

    public ResourceTexture(String path, double offsetX, double offsetY, double width, double height) {
        this.path = path;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }

    public ResourceTexture(String path) {
        this(path, 0, 0, 1, 1);
    }

    public ResourceTexture getSubTexture(double offsetX, double offsetY, double width, double height) {
        return new ResourceTexture(path, this.offsetX + this.width * offsetX, this.offsetY + this.height * offsetY,
                this.width * width, this.height * height);
    }

    /**
     * Draws nothing here; LDLib draws the chosen part of the image into the given box.
     */
    @Override
    public void draw(GuiGraphics graphics, int mouseX, int mouseY, float x, float y, int width, int height) {
    }
}
