package com.lowdragmc.lowdraglib.gui.widget;
// Stand-in for LDLib's Widget: a box on a screen that can take clicks; draws and sends nothing.

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

public class Widget {

    public final int x, y, width, height;
    private List<Component> tooltips = List.of();

    public Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean isMouseOverElement(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    /** The click already ran on this same instance, so nothing is sent. */
    public void writeClientAction(int id, Consumer<FriendlyByteBuf> payload) {
    }

    public void handleClientAction(int id, FriendlyByteBuf buffer) {
    }

    public List<Component> getTooltipTexts() {
        return tooltips;
    }

    public Widget setHoverTooltips(List<Component> tooltips) {
        this.tooltips = tooltips;
        return this;
    }

    /** Host side: refreshes what the widget shows. */
    public void detectAndSendChanges() {
    }

    public void drawInBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
    }

    public void drawInForeground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
    }
}
