package com.lowdragmc.lowdraglib.gui.widget;
// Stand-in for LDLib's SwitchWidget: an on/off button.

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.util.ClickData;

import java.util.function.BiConsumer;

public class SwitchWidget extends Widget {

    private final BiConsumer<ClickData, Boolean> onPressed;
    private IGuiTexture offTexture, onTexture;
    private boolean pressed;

    public SwitchWidget(int x, int y, int width, int height, BiConsumer<ClickData, Boolean> onPressed) {
        super(x, y, width, height);
        this.onPressed = onPressed;
    }

    public SwitchWidget setTexture(IGuiTexture offTexture, IGuiTexture onTexture) {
        this.offTexture = offTexture;
        this.onTexture = onTexture;
        return this;
    }

    public SwitchWidget setPressed(boolean pressed) {
        this.pressed = pressed;
        return this;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isMouseOverElement(mouseX, mouseY)) return false;
        pressed = !pressed;
        // The callback runs at once on this instance; in LDLib the click is sent to the server,
        // which runs it.
        onPressed.accept(new ClickData(), pressed);
        return true;
    }
}
