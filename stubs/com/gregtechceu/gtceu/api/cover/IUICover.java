package com.gregtechceu.gtceu.api.cover;
// Stand-in for GTCEu's IUICover: a cover with a screen.

import com.lowdragmc.lowdraglib.gui.widget.Widget;

public interface IUICover {

    Widget createUIWidget();
}
