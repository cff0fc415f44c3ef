package com.gregtechceu.gtceu.api.item;
// Stand-in for GTCEu's ComponentItem: an item whose use and tooltip come from its components.

import com.gregtechceu.gtceu.api.item.component.IItemComponent;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.common.item.CoverPlaceBehavior;
import com.gregtechceu.gtceu.common.item.TooltipBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ComponentItem extends Item implements IComponentItem {

    private final List<IItemComponent> components = new ArrayList<>();

    protected ComponentItem(Properties properties) {
        super(properties);
    }

    public static ComponentItem create(Properties properties) {
        return new ComponentItem(properties);
    }

    @Override
    public void attachComponents(IItemComponent... components) {
        this.components.addAll(Arrays.asList(components));
    }

    /** Host side: the player uses the stack on a side of a machine. */
    public boolean useOn(ItemStack stack, MetaMachine machine, Direction side) {
        for (IItemComponent component : components) {
            if (component instanceof CoverPlaceBehavior place && place.useOn(stack, machine, side)) return true;
        }
        return false;
    }

    /** Host side: the item's tooltip lines. */
    public List<Component> getTooltip() {
        List<Component> lines = new ArrayList<>();
        for (IItemComponent component : components) {
            if (component instanceof TooltipBehavior tooltip) tooltip.appendTooltip(lines);
        }
        return lines;
    }
}
