package com.gregtechceu.gtceu.common.item;
// Stand-in for GTCEu's TooltipBehavior: adds lines to the item's tooltip.

import com.gregtechceu.gtceu.api.item.component.IItemComponent;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class TooltipBehavior implements IItemComponent {

    private final Consumer<List<Component>> tooltips;

    public TooltipBehavior(Consumer<List<Component>> tooltips) {
        this.tooltips = tooltips;
    }

    /** Host side. */
    public void appendTooltip(List<Component> lines) {
        tooltips.accept(lines);
    }
}
