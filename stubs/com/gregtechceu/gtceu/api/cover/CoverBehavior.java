package com.gregtechceu.gtceu.api.cover;
// Stand-in for GTCEu's CoverBehavior: a cover on one side of a machine.

import com.gregtechceu.gtceu.api.capability.ICoverable;
import com.gregtechceu.gtceu.api.gui.fancy.IFancyConfigurator;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public abstract class CoverBehavior {

    public static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(CoverBehavior.class, null);

    public final CoverDefinition coverDefinition;
    public final ICoverable coverHolder;
    public final Direction attachedSide;
    /** The item the cover was placed with. */
    protected ItemStack attachItem = ItemStack.f_41583_;

    public CoverBehavior(CoverDefinition definition, ICoverable coverHolder, Direction attachedSide) {
        this.coverDefinition = definition;
        this.coverHolder = coverHolder;
        this.attachedSide = attachedSide;
    }

    public boolean canAttach() {
        return true;
    }

    public void onLoad() {
    }

    public void onRemoved() {
    }

    public List<ItemStack> getAdditionalDrops() {
        return new ArrayList<>();
    }

    public IFancyConfigurator getConfigurator() {
        return null;
    }

    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    /** Host side: set by the holder when the cover is placed. */
    public void setAttachItem(ItemStack attachItem) {
        this.attachItem = attachItem;
    }

    /** Host side. */
    public ItemStack getAttachItem() {
        return attachItem;
    }
}
