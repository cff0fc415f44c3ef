package com.gregtechceu.gtceu.api.gui;
// Stand-in for GTCEu's GuiTextures: the textures the covers' screens name.

import com.lowdragmc.lowdraglib.gui.texture.ResourceTexture;

/**
 * Holds only three textures, where GTCEu's GuiTextures holds many more.
 */
public class GuiTextures {

    public static final ResourceTexture SLOT = new ResourceTexture("gtceu:textures/gui/base/slot.png");
    public static final ResourceTexture BATTERY_OVERLAY = new ResourceTexture("gtceu:textures/gui/overlay/battery_overlay.png");
    public static final ResourceTexture BUTTON_POWER = new ResourceTexture("gtceu:textures/gui/widget/button_power.png");
}
