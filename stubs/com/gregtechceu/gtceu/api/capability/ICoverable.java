package com.gregtechceu.gtceu.api.capability;
// Stand-in for GTCEu's ICoverable: a machine's cover container.

import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.machine.TickableSubscription;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ICoverable {

    Level getLevel();

    BlockPos getPos();

    void markDirty();

    List<CoverBehavior> getCovers();

    /** Returns last while it is still subscribed, else a new subscription run once per machine tick. */
    TickableSubscription subscribeServerTick(TickableSubscription last, Runnable runnable);

    /** Host side: places the cover if the side is free and the cover can attach. */
    boolean placeCoverOnSide(Direction side, ItemStack stack, CoverDefinition definition);

    /** Host side: takes the cover off and returns what drops. */
    List<ItemStack> removeCover(Direction side);
}
