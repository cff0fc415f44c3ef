/*
 * Cover that holds electric items and, on every server tick, moves their stored charge into the
 * energy container its holder exposes on the attached side. onLoad subscribes update to the
 * holder's server tick and onRemoved cancels it. update finds the items that can give charge,
 * splits the container's free room among them and discharges each into the container. The
 * inventory is persisted and synced to clients, edited through a slot grid that the configurator
 * opens, and its stacks are added to the cover's drops.
 */
package com.tallator.gtutilitycovers.cover.battery;

import com.gregtechceu.gtceu.api.capability.GTCapabilityHelper;
import com.gregtechceu.gtceu.api.capability.ICoverable;
import com.gregtechceu.gtceu.api.capability.IElectricItem;
import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.cover.IUICover;
import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.gui.fancy.IFancyConfigurator;
import com.gregtechceu.gtceu.api.gui.widget.SlotWidget;
import com.gregtechceu.gtceu.api.machine.TickableSubscription;
import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;
import com.lowdragmc.lowdraglib.gui.texture.GuiTextureGroup;
import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.ItemStackTexture;
import com.lowdragmc.lowdraglib.gui.widget.LabelWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.syncdata.annotation.DescSynced;
import com.lowdragmc.lowdraglib.syncdata.annotation.Persisted;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BatteryBufferCoverBehavior extends CoverBehavior implements IUICover {
    /**
     * Chained to the parent holder, so the parent's managed fields are saved and synced along with
     * batteryInventory.
     */
    public static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(BatteryBufferCoverBehavior.class, CoverBehavior.MANAGED_FIELD_HOLDER);
    private static final int SLOT_COUNT = 16;
    private static final int GRID_COLUMNS = 4;

    /**
     * Slot limit 1 makes sixteen slots hold at most sixteen items, one per slot.
     */
    @Persisted @DescSynced
    public final CustomItemStackHandler batteryInventory = new CustomItemStackHandler(SLOT_COUNT) {
        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    /**
     * Null until onLoad; the current value is passed back into subscribeServerTick and cleared
     * again in onRemoved.
     */
    protected TickableSubscription subscription;

    public BatteryBufferCoverBehavior(CoverDefinition definition, ICoverable coverHolder, Direction attachedSide) {
        super(definition, coverHolder, attachedSide);
        // Items with no electric-item capability fail the filter, so only chargeable items go into
        // the slots.
        this.batteryInventory.setFilter(itemStack -> GTCapabilityHelper.getElectricItem(itemStack) != null);
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    @Override
    public boolean canAttach() {
        // Placement is refused unless the holder exposes an energy container on this side, since
        // update has nowhere else to send charge.
        return super.canAttach() && getEnergyContainer() != null;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        this.subscription = coverHolder.subscribeServerTick(this.subscription, this::update);
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        // The null check also covers removal before onLoad has run.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
    }

    @NotNull
    @Override
    public List<ItemStack> getAdditionalDrops() {
        var drops = super.getAdditionalDrops();
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            // Every slot is added, empty ones included, so nothing held by the cover is lost when
            // it comes off.
            drops.add(this.batteryInventory.getStackInSlot(slot));
        }
        return drops;
    }

    @Nullable
    protected IEnergyContainer getEnergyContainer() {
        // The container is looked up again on every call and never cached, so a container that
        // appears or disappears later is seen on the next tick.
        return GTCapabilityHelper.getEnergyContainer(coverHolder.getLevel(), coverHolder.getPos(), attachedSide);
    }

    protected void update() {
        var energyContainer = getEnergyContainer();
        if (energyContainer == null) return;

        long room = energyContainer.getEnergyCanBeInserted();
        // Room is the free EU in the container; a full container ends the tick before any item is
        // touched.
        if (room <= 0) return;

        var dischargeable = new ArrayList<IElectricItem>();
        for (int i = 0; i < this.batteryInventory.getSlots(); i++) {
            var electric = GTCapabilityHelper.getElectricItem(this.batteryInventory.getStackInSlot(i));
            if (electric == null) continue;
            // Items that only allow internal discharge are left alone.
            if (!electric.canProvideChargeExternally()) continue;
            if (electric.getCharge() <= 0) continue;
            dischargeable.add(electric);
        }

        // With no charged items there is nothing to split, which also avoids dividing by zero
        // below.
        if (dischargeable.isEmpty()) return;

        // Split the free room evenly across the charged batteries, at least 1 EU each,
        // and stop once the container is full.
        // With room 10 and 3 batteries, each gets 3 and 1 EU is left for a later tick. With room 2
        // and 3 batteries, the share rounds to 0, so it is raised to 1 and the loop stops after
        // two.
        long perBattery = Math.max(1, room / dischargeable.size());
        for (var electric : dischargeable) {
            if (room <= 0) break;
            long pull = Math.min(perBattery, room);
            // This is a real discharge, not a simulation, at the item's own tier; extracted can be
            // smaller than pull.
            long extracted = electric.discharge(pull, electric.getTier(), false, true, false);
            if (extracted > 0) {
                long absorbed = energyContainer.addEnergy(extracted);
                // Room shrinks by what the container accepted, so later items are asked only for
                // what still fits.
                room -= absorbed;
            }
        }
    }

    @Nullable
    @Override
    public IFancyConfigurator getConfigurator() {
        // The configurator shows this cover as a titled entry with the cover item as its icon and
        // opens the same widget as createUIWidget.
        return new IFancyConfigurator() {
            @Override
            public Component getTitle() {
                return Component.m_237113_("Battery Buffer");
            }

            @Override
            public IGuiTexture getIcon() {
                return new ItemStackTexture(attachItem);
            }

            @Override
            public Widget createConfigurator() {
                return BatteryBufferCoverBehavior.this.createUIWidget();
            }
        };
    }

    @Override
    public Widget createUIWidget() {
        // Width 88 fits four 18-pixel columns from x 10; height 26 + 4 * 18 = 98 fits the label
        // and four rows from y 20, with the last row ending at y 92.
        var group = new WidgetGroup(0, 0, 88, 26 + GRID_COLUMNS * 18);

        group.addWidget(new LabelWidget(10, 5, "Battery Buffer"));

        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            // Slots fill row by row: slot 6 gives col 2 and row 1, so it sits at x 10 + 36 = 46, y
            // 20 + 18 = 38.
            int col = slot % GRID_COLUMNS;
            int row = slot / GRID_COLUMNS;
            group.addWidget(new SlotWidget(this.batteryInventory, slot,
                    10 + col * 18, 20 + row * 18, true, true)
                    .setBackgroundTexture(new GuiTextureGroup(GuiTextures.SLOT, GuiTextures.BATTERY_OVERLAY)));
        }

        return group;
    }
}
