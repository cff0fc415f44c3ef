/*
 * Checks the threading cover against a 20-tick recipe that turns 1 copper into 2 wire. setUp
 * rebuilds the recipe for each test because several tests change its outputs, conditions or
 * duration. Each machine comes from Example.machine with full energy and the given copper, item
 * slots and tanks. Comparing the copper left in the input with the wire in the output shows how
 * many host and thread runs have started and finished.
 */
package com.tallator.gtutilitycovers.cover.threading;

import static com.tallator.gtutilitycovers.Example.count;
import static com.tallator.gtutilitycovers.Example.labels;
import static com.tallator.gtutilitycovers.Example.place;
import static com.tallator.gtutilitycovers.Example.screen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tallator.gtutilitycovers.Example;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.gui.widget.IntInputWidget;
import com.gregtechceu.gtceu.api.machine.ElectricRecipeMachine;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

class ThreadingCoverTest {

    private final Level level = new Level();
    private final Item copper = new Item("copper"), wire = new Item("wire");
    private final Fluid steam = new Fluid("steam");
    private GTRecipeType type;
    private GTRecipe recipe;

    @BeforeEach
    void setUp() {
        Example.load();
        type = new GTRecipeType("test");
        recipe = type.recipe("wire", 8, 20);
        recipe.inputItems.add(new ItemStack(copper, 1));
        recipe.outputItems.add(new ItemStack(wire, 2));
    }

    private ElectricRecipeMachine machine(int copperHeld, int slots, int tanks) {
        ElectricRecipeMachine machine = Example.machine(level, type, slots, tanks);
        machine.importItems.insertItem(0, new ItemStack(copper, copperHeld), false);
        return machine;
    }

    private ThreadingCoverBehavior cover(ElectricRecipeMachine machine) {
        return (ThreadingCoverBehavior) place(ThreadingCovers.THREADING_COVER_ITEM, machine);
    }

    @Test
    void threadsRunExtraCopiesBesideTheHost() {
        ElectricRecipeMachine plain = machine(64, 4, 1), threaded = machine(64, 4, 1);
        cover(threaded);
        level.tick(21);
        assertEquals(2, count(plain.exportItems, wire));
        // After 21 ticks the plain machine has finished one run, giving 2 wire. The covered
        // machine has finished seven runs from the host and six threads, giving 14 wire, and 64 −
        // 7 = 57 copper remain.
        assertEquals(14, count(threaded.exportItems, wire));
        assertEquals(57, count(threaded.importItems, copper));
    }

    @Test
    void newThreadsWaitForAWorkingHostButRunningOnesFinish() {
        ElectricRecipeMachine machine = machine(64, 4, 1);
        ThreadingCoverBehavior cover = cover(machine);
        // Calling update() before any tick finds the host idle, so no thread starts and all 64
        // copper stay.
        cover.update();
        assertEquals(64, count(machine.importItems, copper), "the host is idle");
        level.tick();
        machine.getRecipeLogic().setWorkingEnabled(false);
        level.tick(40);
        // The first tick started seven runs, leaving 57 copper. With the host suspended, the six
        // thread runs still finish, giving 6 × 2 = 12 wire rather than 14.
        assertEquals(57, count(machine.importItems, copper), "the host is suspended");
        assertEquals(12, count(machine.exportItems, wire));
    }

    @Test
    void threadsStartOnlyWhereOutputsFitBesideThePendingOnes() {
        // Each part of this test ends with 62 copper, meaning only the host's run plus one thread
        // started, because another thread's output would not fit beside the pending ones. For the
        // fluid case, three runs of 6000 mB would need 18000 mB.
        recipe.outputItems.set(0, new ItemStack(wire, 32));
        ElectricRecipeMachine oneSlot = machine(64, 1, 1);
        cover(oneSlot);
        level.tick();
        assertEquals(62, count(oneSlot.importItems, copper), "the host's 32 and one thread's 32 fill the slot");

        recipe.outputItems.clear();
        recipe.outputFluids.add(new FluidStack(steam, 6000));
        ElectricRecipeMachine oneTank = machine(64, 4, 1);
        cover(oneTank);
        level.tick();
        assertEquals(62, count(oneTank.importItems, copper), "16000 mB hold the host's 6000 and one thread's");

        ElectricRecipeMachine otherHandler = machine(64, 4, 0);
        // The machine has no tanks of its own, so the only fluid output room is this handler's
        // getSize of 2.
        otherHandler.handlers.add(new IRecipeHandler<FluidStack>() {
            public int getSize() {
                return 2;
            }

            public List<Object> getContents() {
                return List.of();
            }

            public IO getHandlerIO() {
                return IO.OUT;
            }

            public RecipeCapability<FluidStack> getCapability() {
                return FluidRecipeCapability.CAP;
            }

            public List<FluidStack> handle(List<FluidStack> contents, boolean simulate) {
                return List.of();
            }
        });
        cover(otherHandler);
        level.tick();
        assertEquals(62, count(otherHandler.importItems, copper), "two slots hold the host's fluid and one thread's");
    }

    @Test
    void aThreadKeepsItsOutputsUntilTheyFit() {
        ElectricRecipeMachine machine = machine(64, 1, 1);
        cover(machine).setConfiguredThreads(1);
        level.tick();
        // Filling the only output slot with copper leaves no room for the thread's 2 wire until
        // the copper is taken out; one tick after that the held output appears.
        machine.exportItems.insertItem(0, new ItemStack(copper, 64), false);
        level.tick(30);
        machine.exportItems.extractItem(0, 64, false);
        level.tick();
        assertEquals(2, count(machine.exportItems, wire), "the thread's run, held while the slot was full");
    }

    @Test
    void aThreadWaitsForItsEnergyAndConditionsWithoutLosingItsRun() {
        boolean[] open = {true};
        recipe.conditions.add(logic -> open[0]);
        ElectricRecipeMachine machine = machine(64, 4, 1);
        cover(machine).setConfiguredThreads(1);
        level.tick();
        // Draining Long.MAX_VALUE empties the container, so the thread's run waits for energy
        // until the refill 30 ticks later.
        machine.energyContainer.handle(List.of(Long.MAX_VALUE), false);
        level.tick(30);
        machine.energyContainer.addEnergy(machine.energyContainer.capacity);
        level.tick(20);
        assertEquals(4, count(machine.exportItems, wire), "the host's run and the thread's");
        level.tick();
        open[0] = false;
        level.tick(40);
        assertEquals(6, count(machine.exportItems, wire), "the host's run alone");
        open[0] = true;
        level.tick(20);
        assertEquals(8, count(machine.exportItems, wire));
        // 64 − 59 = 5 runs have started in all, while 8 wire accounts for four finished ones.
        assertEquals(59, count(machine.importItems, copper));
    }

    @Test
    void aFailedSearchWaitsLongerEachTime() {
        recipe.duration = 100;
        ElectricRecipeMachine machine = machine(1, 4, 1);
        cover(machine).setConfiguredThreads(1);
        level.tick(12);
        machine.importItems.insertItem(0, new ItemStack(copper, 1), false);
        level.tick(13);
        // Duration 100 keeps the host busy with the only copper. The thread's search fails at tick
        // 1 and again at tick 11, and the gap grows from 10 to 15, so copper added at tick 12
        // waits until tick 26.
        assertEquals(1, count(machine.importItems, copper), "searches ran at ticks 1 and 11, the next is 26");
        level.tick();
        assertEquals(0, count(machine.importItems, copper));
    }

    @Test
    void theThreadCountInputClampsToOneAndTheCap() {
        ThreadingCoverBehavior cover = cover(machine(0, 4, 1));
        WidgetGroup screen = screen(cover);
        IntInputWidget input = (IntInputWidget) screen.widgets.get(1);
        input.type("0");
        // Widget 1 is the thread-count input: typing 0 stores 1, and typing 99 is clamped to 6, as
        // the title label shows.
        assertEquals(1, cover.getConfiguredThreads());
        input.type("99");
        assertEquals("Recipe Threading - 6/6 active", labels(screen).get(0));
    }

    @Test
    void aMachineWithoutRecipeLogicRefusesTheCover() {
        MetaMachine plain = new MetaMachine(level, new BlockPos(9, 9, 9));
        assertNull(place(ThreadingCovers.THREADING_COVER_ITEM, plain));
    }
}
