/*
 * Shared helpers start the addon once, build powered recipe machines and attach covers by using
 * their items on a machine's first free side. They also open cover screens and read back label
 * texts and item counts. The JUnit tests import these helpers statically, and main chains them
 * into three printed demos, one per kind of cover. main and every test setup call load before
 * touching the cover items or registry. Each demo builds its own Level, so machines from one demo
 * never tick in another.
 */
package com.tallator.gtutilitycovers;

import com.tallator.gtutilitycovers.addon.GTUtilityCoversAddon;
import com.tallator.gtutilitycovers.cover.battery.BatteryBufferCoverBehavior;
import com.tallator.gtutilitycovers.cover.battery.BatteryBufferCovers;
import com.tallator.gtutilitycovers.cover.select.RecipeSelectCovers;
import com.tallator.gtutilitycovers.cover.threading.ThreadingCovers;
import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.item.ComponentItem;
import com.gregtechceu.gtceu.api.machine.ElectricRecipeMachine;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.common.item.BatteryItem;
import com.lowdragmc.lowdraglib.gui.widget.LabelWidget;
import com.lowdragmc.lowdraglib.gui.widget.SlotWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.misc.ItemStackTransfer;
import com.tterrag.registrate.util.entry.ItemEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

/**
 * Starts the addon on the stand-in host the way the game does, then shows each cover at work.
 * Tests reuse its host steps.
 */
public class Example {

    /**
     * Becomes true only after both construction steps return, so an exception in either leaves it
     * false and the next call runs both again.
     */
    private static boolean loaded;

    /** Forge constructs the mod, then GregTech CEu asks the addon for its covers. */
    public static synchronized void load() {
        // Because the method is synchronized, two threads calling at once cannot both find the
        // flag false and register everything twice.
        if (loaded) return;
        new GTUtilityCoversMod();
        new GTUtilityCoversAddon().registerCovers();
        loaded = true;
    }

    /** A 32 V machine with its energy buffer full, placed in the level. */
    public static ElectricRecipeMachine machine(Level level, GTRecipeType type, int slots, int tanks) {
        // The x coordinate is the size of level.machines at the call. As long as each new machine
        // joins that list, successive machines in one level sit at x = 0, 1, 2 and never share a
        // position.
        var machine = new ElectricRecipeMachine(level, new BlockPos(level.machines.size(), 0, 0), type, 32, slots, tanks);
        // Filling the buffer keeps recipes from stalling on power. The battery buffer code builds
        // its machines without this helper because it needs an empty container.
        machine.energyContainer.addEnergy(machine.energyContainer.capacity);
        return machine;
    }

    /** The player uses the cover item on the machine's first free side; returns the cover placed there. */
    public static CoverBehavior place(ItemEntry<ComponentItem> item, MetaMachine machine) {
        // Direction.values() runs DOWN, UP, NORTH, SOUTH, WEST, EAST, so a machine's first cover
        // goes on DOWN and a second one on UP.
        for (Direction side : Direction.values()) {
            if (machine.getCovers().stream().anyMatch(cover -> cover.attachedSide == side)) continue;
            // The result of useOn is ignored; whether the cover attached is read back from the
            // machine's cover list instead.
            item.get().useOn(new ItemStack(item.get(), 1), machine, side);
            // Only the first free side is tried. If the cover refuses to attach there, the result
            // is null and no other side is tried, which is how tests detect a machine that refuses
            // a cover.
            return machine.getCovers().stream().filter(cover -> cover.attachedSide == side).findFirst().orElse(null);
        }
        return null;
    }

    /** The cover's screen as the player opens it, showing the current state. */
    public static WidgetGroup screen(CoverBehavior cover) {
        // Each call builds a fresh screen. Callers click on a screen they keep, but call this
        // again whenever they need labels that reflect later ticks.
        var screen = (WidgetGroup) cover.getConfigurator().createConfigurator();
        screen.detectAndSendChanges();
        return screen;
    }

    /**
     * Reads only LabelWidgets that are direct children, in widget order, so index 0 is the first
     * label; labels inside nested groups are not found.
     */
    public static List<String> labels(WidgetGroup screen) {
        List<String> texts = new ArrayList<>();
        for (Widget widget : screen.widgets) {
            if (widget instanceof LabelWidget label) texts.add(label.getText());
        }
        return texts;
    }

    /**
     * Sums the m_41613_ of every slot whose m_41720_ is the very same Item object. A stack split
     * over several slots therefore counts in full, while a separately created Item with the same
     * name does not count.
     */
    public static int count(ItemStackTransfer slots, Item item) {
        int count = 0;
        for (int i = 0; i < slots.getSlots(); i++) {
            if (slots.getStackInSlot(i).m_41720_() == item) count += slots.getStackInSlot(i).m_41613_();
        }
        return count;
    }

    public static void main(String[] args) {
        load();
        // Each cover is printed with the item at the same index in the list below.
        List<CoverDefinition> covers = new ArrayList<>(GTRegistries.COVERS.values());
        List<ItemEntry<ComponentItem>> items = List.of(ThreadingCovers.THREADING_COVER_ITEM,
                ThreadingCovers.ADVANCED_THREADING_COVER_ITEM, RecipeSelectCovers.RECIPE_SELECT_COVER_ITEM,
                BatteryBufferCovers.BATTERY_BUFFER_COVER_ITEM);
        System.out.println("Registered covers:");
        for (int i = 0; i < covers.size(); i++) {
            ComponentItem item = items.get(i).get();
            System.out.println("  " + covers.get(i).id + " - " + item.getName().getString() + ": "
                    + item.getTooltip().get(0).getString());
        }
    
        threading();
        recipeSelect();
        batteryBuffer();
    }

    private static void threading() {
        Level level = new Level();
        var wiremill = new GTRecipeType("wiremill");
        Item copper = new Item("copper ingot"), wire = new Item("copper wire");
        GTRecipe recipe = wiremill.recipe("copper_wire", 8, 20);
        recipe.inputItems.add(new ItemStack(copper, 1));
        recipe.outputItems.add(new ItemStack(wire, 2));
        // Both machines get the same 64 copper, so the cover is the only difference between their
        // wire counts.
        ElectricRecipeMachine plain = machine(level, wiremill, 4, 1), threaded = machine(level, wiremill, 4, 1);
        plain.importItems.insertItem(0, new ItemStack(copper, 64), false);
        threaded.importItems.insertItem(0, new ItemStack(copper, 64), false);
        CoverBehavior cover = place(ThreadingCovers.THREADING_COVER_ITEM, threaded);
        level.tick(50);
        System.out.println("\nThreading Cover, 50 ticks of a 20-tick recipe (1 copper ingot -> 2 copper wire):");
        System.out.println("  without the cover: " + count(plain.exportItems, wire) + " copper wire");
        System.out.println("  with the cover:    " + count(threaded.exportItems, wire) + " copper wire");
        System.out.println("  its screen: " + String.join(" | ", labels(screen(cover))));
    }

    /** Two 10-tick recipes that each take one copper: a plate, or 144 mB molten copper only. */
    public static void smelterRecipes(GTRecipeType type, Item copper, Item plate, Fluid molten) {
        // pressing is registered first. The tests show that the machine runs it when no pick is
        // made, so the plates counted after the cover comes off come from this recipe.
        GTRecipe pressing = type.recipe("copper_plate", 8, 10), melting = type.recipe("molten_copper", 8, 10);
        pressing.inputItems.add(new ItemStack(copper, 1));
        pressing.outputItems.add(new ItemStack(plate, 1));
        melting.inputItems.add(new ItemStack(copper, 1));
        melting.outputFluids.add(new FluidStack(molten, 144));
    }

    private static void recipeSelect() {
        Level level = new Level();
        var smelter = new GTRecipeType("smelter");
        Item copper = new Item("copper ingot"), plate = new Item("copper plate");
        Fluid molten = new Fluid("molten copper");
        smelterRecipes(smelter, copper, plate, molten);
        ElectricRecipeMachine machine = machine(level, smelter, 4, 1);
        CoverBehavior cover = place(RecipeSelectCovers.RECIPE_SELECT_COVER_ITEM, machine);
        // The first tick runs with no copper, so the cover reports no matching recipes. The five
        // ticks after the copper arrives let it list both recipes as candidates.
        level.tick();
        machine.importItems.insertItem(0, new ItemStack(copper, 8), false);
        level.tick(5);
        System.out.println("\nRecipe Select Cover on a smelter holding 8 copper ingots:");
        WidgetGroup screen = screen(cover);
        System.out.println("  its screen: " + String.join(" | ", labels(screen)));
        // These are raw screen coordinates: (31, 89) lands on the second candidate and (11, 45) on
        // the pin switch, as the printed captions say. Moving widgets in the cover's layout would
        // make these clicks miss, whereas the tests click by widget index.
        screen.mouseClicked(31, 89, 0);
        System.out.println("  after a click on the second candidate: " + labels(screen(cover)).get(1));
        level.tick(20);
        System.out.println("  20 ticks later: " + machine.exportFluids.getFluidInTank(0) + ", "
                + count(machine.exportItems, plate) + " copper plate; " + labels(screen(cover)).get(1));
        screen.mouseClicked(11, 45, 0);
        level.tick(40);
        System.out.println("  pinned, 40 ticks later: " + machine.exportFluids.getFluidInTank(0) + ", "
                + count(machine.exportItems, plate) + " copper plate");
        machine.removeCover(cover.attachedSide);
        level.tick(40);
        System.out.println("  cover removed, 40 ticks later: " + machine.exportFluids.getFluidInTank(0) + ", "
                + count(machine.exportItems, plate) + " copper plate, "
                + count(machine.importItems, copper) + " copper ingot left");
    }

    private static void batteryBuffer() {
        Level level = new Level();
        // Built without machine(), so the container starts empty and every EU in it came from the
        // batteries.
        var machine = new ElectricRecipeMachine(level, new BlockPos(0, 0, 0), new GTRecipeType("assembler"), 32, 1, 1);
        var cover = (BatteryBufferCoverBehavior) place(BatteryBufferCovers.BATTERY_BUFFER_COVER_ITEM, machine);
        var battery = new BatteryItem("battery", 100000, 1, 128, true);
        // One battery goes in each slot, in order. The 0 EU battery is skipped. At up to 128 EU
        // per battery per tick, the 300 EU battery empties on its third tick (128 + 128 + 44), if
        // the machine has room.
        long[] charges = {10000, 300, 0};
        for (int slot = 0; slot < charges.length; slot++) {
            cover.batteryInventory.insertItem(slot, battery.charged(charges[slot]), false);
        }
        level.tick(5);
        System.out.println("\nBattery Buffer Cover, batteries of 10000, 300 and 0 EU (128 EU/t each), 5 ticks:");
        System.out.println("  its screen: " + labels(screen(cover)).get(0) + " with "
                + screen(cover).widgets.stream().filter(widget -> widget instanceof SlotWidget).count() + " slots");
        System.out.println("  the machine's energy: " + machine.energyContainer.getEnergyStored() + " EU");
        for (int slot = 0; slot < charges.length; slot++) {
            System.out.println("  battery " + (slot + 1) + ": " + cover.batteryInventory.getStackInSlot(slot).charge + " EU");
        }
    }
}
