package com.gregtechceu.gtceu.api.gui.widget;
// Stand-in for GTCEu's SlotWidget: LDLib's slot on a CustomItemStackHandler slot.

import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;

public class SlotWidget extends com.lowdragmc.lowdraglib.gui.widget.SlotWidget {

    public SlotWidget(CustomItemStackHandler handler, int slot, int x, int y, boolean canTake, boolean canPut) {
        super(handler, slot, x, y, canTake, canPut);
    }
}
