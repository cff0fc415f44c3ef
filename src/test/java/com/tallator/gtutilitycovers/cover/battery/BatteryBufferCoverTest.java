/*
 * Checks the battery buffer cover on a 32 V machine whose energy container starts empty. insert
 * places one battery per slot from slot 0, and each battery gives up to 128 EU per tick. The tests
 * follow charge levels and stored energy tick by tick to show how the free room is shared among
 * batteries, which batteries are skipped, and what removal and repeated loading do.
 */
package com.tallator.gtutilitycovers.cover.battery;

import static com.tallator.gtutilitycovers.Example.labels;
import static com.tallator.gtutilitycovers.Example.place;
import static com.tallator.gtutilitycovers.Example.screen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tallator.gtutilitycovers.Example;
import com.gregtechceu.gtceu.api.machine.ElectricRecipeMachine;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.common.item.BatteryItem;
import com.lowdragmc.lowdraglib.gui.widget.SlotWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class BatteryBufferCoverTest {

    private final Level level = new Level();
    private final BatteryItem battery = new BatteryItem("battery", 100000, 1, 128, true);
    private ElectricRecipeMachine machine;
    private BatteryBufferCoverBehavior cover;

    @BeforeEach
    void setUp() {
        Example.load();
        // Built directly rather than through Example.machine, so every EU in the container came
        // from the batteries. JUnit makes a new instance per test, so each test also gets a fresh
        // level.
        machine = new ElectricRecipeMachine(level, new BlockPos(0, 0, 0), new GTRecipeType("test"), 32, 1, 1);
        cover = (BatteryBufferCoverBehavior) place(BatteryBufferCovers.BATTERY_BUFFER_COVER_ITEM, machine);
    }

    private void insert(ItemStack... batteries) {
        for (int slot = 0; slot < batteries.length; slot++) {
            cover.batteryInventory.insertItem(slot, batteries[slot], false);
        }
    }

    private long charge(int slot) {
        return cover.batteryInventory.getStackInSlot(slot).charge;
    }

    /** Leaves the given room in the machine's energy container. */
    private void fillTo(long room) {
        // Adds the free space minus room, so exactly room EU still fit afterwards; this expects
        // room to be no larger than the current free space.
        machine.energyContainer.addEnergy(machine.energyContainer.getEnergyCanBeInserted() - room);
    }

    @Test
    void chargedBatteriesFeedTheMachine() {
        WidgetGroup screen = screen(cover);
        assertEquals("Battery Buffer", labels(screen).get(0));
        assertEquals(16, screen.widgets.stream().filter(widget -> widget instanceof SlotWidget).count());
        insert(battery.charged(1000), battery.charged(200));
        level.tick(2);
        // Over two ticks, slot 0 gives 2 × 128 = 256 and keeps 744. Slot 1 gives 128 and then its
        // last 72. The container ends with 256 + 200 = 456.
        assertEquals(1000 - 256, charge(0));
        assertEquals(200 - 200, charge(1));
        assertEquals(456, machine.energyContainer.getEnergyStored());
    }

    @Test
    void theRoomIsSplitEvenlyAtLeastOneEachUntilTheContainerIsFull() {
        insert(battery.charged(1000), battery.charged(1000), battery.charged(1000));
        fillTo(10);
        level.tick();
        // With 10 EU of room, each of the three batteries gives 10 / 3 = 3, which leaves 1 EU of
        // room. On the next tick slot 0 gives that last 1 and the container is full, so the third
        // tick draws nothing.
        assertEquals(List.of(997L, 997L, 997L), List.of(charge(0), charge(1), charge(2)));
        level.tick();
        assertEquals(List.of(996L, 997L, 997L), List.of(charge(0), charge(1), charge(2)));
        level.tick();
        assertEquals(List.of(996L, 997L, 997L), List.of(charge(0), charge(1), charge(2)));
        assertEquals(0, machine.energyContainer.getEnergyCanBeInserted());
    }

    @Test
    void emptyBatteriesAndOnesThatKeepTheirChargeAreSkipped() {
        var sealed = new BatteryItem("sealed battery", 100000, 1, 128, false);
        insert(battery.charged(1000), battery.charged(0), sealed.charged(1000));
        fillTo(10);
        level.tick();
        // The empty battery and the one built with false as its last argument give nothing, so
        // slot 0 alone fills the 10 EU of room.
        assertEquals(990, charge(0));
        assertEquals(1000, charge(2));
    }

    @Test
    void slotsTakeOneBatteryAndNothingElse() {
        ItemStack stone = new ItemStack(new Item("stone"), 1);
        // insertItem returns what it did not take: all of the stone, and one of the two batteries,
        // because a slot holds a single battery.
        assertEquals(1, cover.batteryInventory.insertItem(0, stone, false).m_41613_());
        assertEquals(1, cover.batteryInventory.insertItem(0, new ItemStack(battery, 2), false).m_41613_());
        assertEquals(1, cover.batteryInventory.getStackInSlot(0).m_41613_());
    }

    @Test
    void removingTheCoverDropsItsBatteries() {
        insert(battery.charged(500), battery.charged(700));
        List<ItemStack> drops = machine.removeCover(cover.attachedSide);
        // The cover item drops first and the batteries follow in slot order, so index 2 is the 700
        // EU battery.
        assertEquals(3, drops.size());
        assertEquals(BatteryBufferCovers.BATTERY_BUFFER_COVER_ITEM.get(), drops.get(0).m_41720_());
        assertEquals(700, drops.get(2).charge);
        level.tick();
        assertEquals(0, machine.energyContainer.getEnergyStored());
    }

    @Test
    void loadingAgainAddsNoSecondTick() {
        // The second onLoad gets the existing tick subscription back, so a tick still draws 128 EU
        // rather than twice that.
        cover.onLoad();
        insert(battery.charged(1000));
        level.tick();
        assertEquals(1000 - 128, charge(0));
    }

    @Test
    void aMachineWithoutAnEnergyContainerRefusesTheCover() {
        assertNull(place(BatteryBufferCovers.BATTERY_BUFFER_COVER_ITEM, new MetaMachine(level, new BlockPos(1, 0, 0))));
    }
}
