package com.gregtechceu.gtceu.common.item;
// Stand-in for GTCEu's CoverPlaceBehavior: using the item on a machine's side places its cover.

import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.item.component.IItemComponent;
import com.gregtechceu.gtceu.api.machine.MetaMachine;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class CoverPlaceBehavior implements IItemComponent {

    public final CoverDefinition coverDefinition;

    public CoverPlaceBehavior(CoverDefinition coverDefinition) {
        this.coverDefinition = coverDefinition;
    }

    /** Host side. */
    public boolean useOn(ItemStack stack, MetaMachine machine, Direction side) {
        return machine.getCoverContainer().placeCoverOnSide(side, stack, coverDefinition);
    }
}
