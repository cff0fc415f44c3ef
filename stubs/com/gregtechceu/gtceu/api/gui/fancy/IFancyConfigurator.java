package com.gregtechceu.gtceu.api.gui.fancy;
// Stand-in for GTCEu's IFancyConfigurator: a configurator tab with a title, an icon and its widget.

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.widget.Widget;

import net.minecraft.network.chat.Component;

public interface IFancyConfigurator {

    Component getTitle();

    IGuiTexture getIcon();

    Widget createConfigurator();
}
