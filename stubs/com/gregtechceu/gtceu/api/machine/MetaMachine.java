package com.gregtechceu.gtceu.api.machine;
// Stand-in for GTCEu's MetaMachine: a machine placed in a level; here it is its own cover container.

import com.gregtechceu.gtceu.api.capability.ICoverable;
import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MetaMachine implements ICoverable {

    private final Level level;
    private final BlockPos pos;
    private final Map<Direction, CoverBehavior> covers = new EnumMap<>(Direction.class);
    private final List<TickableSubscription> subscriptions = new ArrayList<>();
    /** Host side: set when the machine's data changed and wants saving. */
    public boolean dirty;

    /** Host side: places the machine in the level. */
    public MetaMachine(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
        level.machines.put(pos, this);
    }

    public static MetaMachine getMachine(Level level, BlockPos pos) {
        return level.machines.get(pos);
    }

    public ICoverable getCoverContainer() {
        return this;
    }

    /** Host side: the energy container on that side, if the machine has one. */
    public IEnergyContainer getEnergyContainer(Direction side) {
        return null;
    }

    /** Host side: one machine tick; its subscriptions run in the order they were made. */
    public void tick() {
        subscriptions.removeIf(subscription -> !subscription.isStillSubscribed());
        for (TickableSubscription subscription : new ArrayList<>(subscriptions)) {
            subscription.run();
        }
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public BlockPos getPos() {
        return pos;
    }

    @Override
    public void markDirty() {
        dirty = true;
    }

    @Override
    public List<CoverBehavior> getCovers() {
        return new ArrayList<>(covers.values());
    }

    @Override
    public TickableSubscription subscribeServerTick(TickableSubscription last, Runnable runnable) {
        if (last != null && last.isStillSubscribed()) return last;
        TickableSubscription subscription = new TickableSubscription(runnable);
        subscriptions.add(subscription);
        return subscription;
    }

    @Override
    public boolean placeCoverOnSide(Direction side, ItemStack stack, CoverDefinition definition) {
        if (covers.containsKey(side)) return false;
        CoverBehavior cover = definition.createCoverBehavior(this, side);
        if (!cover.canAttach()) return false;
        cover.setAttachItem(stack.copyWithCount(1));
        covers.put(side, cover);
        cover.onLoad();
        return true;
    }

    @Override
    public List<ItemStack> removeCover(Direction side) {
        CoverBehavior cover = covers.remove(side);
        if (cover == null) return List.of();
        cover.onRemoved();
        List<ItemStack> drops = new ArrayList<>(List.of(cover.getAttachItem()));
        drops.addAll(cover.getAdditionalDrops());
        drops.removeIf(ItemStack::m_41619_);
        return drops;
    }
}
