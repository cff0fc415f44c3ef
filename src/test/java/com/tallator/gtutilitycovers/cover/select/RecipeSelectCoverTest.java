/*
 * Checks the recipe select cover on a machine with two copper recipes and a tin recipe. The screen
 * is driven by clicks at widget positions, and the status is read from label 1. The cover keeps
 * the machine waiting until a candidate is clicked. A pick runs once, or repeats while the pin
 * switch is on, and removing the cover returns control to the machine.
 */
package com.tallator.gtutilitycovers.cover.select;

import static com.tallator.gtutilitycovers.Example.count;
import static com.tallator.gtutilitycovers.Example.labels;
import static com.tallator.gtutilitycovers.Example.place;
import static com.tallator.gtutilitycovers.Example.screen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallator.gtutilitycovers.Example;
import com.tallator.gtutilitycovers.cover.threading.ThreadingCovers;
import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.machine.ElectricRecipeMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.lowdragmc.lowdraglib.gui.widget.SlotWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

class RecipeSelectCoverTest {

    /**
     * These are indices in the screen's widget list. As the tests use them, 3 is the pin switch
     * and 7 shows the picked recipe's fluid. Candidate cells start at 8: cell 8 shows the plate,
     * cell 10 picks the second candidate, cell 11 shows its molten copper, and an empty cell 13
     * means there is no third candidate.
     */
    private static final int SWITCH = 3, SELECTED_FLUID = 7, FIRST_CELL = 8;

    private final Level level = new Level();
    private final Item copper = new Item("copper"), plate = new Item("plate");
    private final Fluid molten = new Fluid("molten copper");
    private ElectricRecipeMachine machine;
    private CoverBehavior cover;

    @BeforeEach
    void setUp() {
        Example.load();
        var type = new GTRecipeType("test");
        Example.smelterRecipes(type, copper, plate, molten);
        // No tin is ever inserted, so this recipe never matches and the list holds only two
        // candidates.
        type.recipe("tin", 8, 10).inputItems.add(new ItemStack(new Item("tin"), 1));
        machine = Example.machine(level, type, 4, 1);
        cover = place(RecipeSelectCovers.RECIPE_SELECT_COVER_ITEM, machine);
        // After one tick with empty inputs, the machine is SUSPEND and the status says nothing
        // matches.
        level.tick();
    }

    private void insertCopperAndRefresh(int amount) {
        machine.importItems.insertItem(0, new ItemStack(copper, amount), false);
        level.tick(5);
    }

    private void click(WidgetGroup screen, int widget) {
        // Clicks one pixel inside the widget's top-left corner, so the click hits that widget
        // wherever the layout places it.
        screen.mouseClicked(screen.widgets.get(widget).x + 1, screen.widgets.get(widget).y + 1, 0);
    }

    private String status() {
        return labels(screen(cover)).get(1);
    }

    private int molten() {
        return machine.exportFluids.getFluidInTank(0).getAmount();
    }

    @Test
    void aClickedCandidateRunsOnceAndThePinRepeatsIt() {
        assertEquals(RecipeLogic.Status.SUSPEND, machine.getRecipeLogic().getStatus());
        assertEquals("Waiting - no matching recipes", status());
        insertCopperAndRefresh(8);
        WidgetGroup screen = screen(cover);
        assertEquals("Waiting for a pick", labels(screen).get(1));
        assertEquals(plate, ((SlotWidget) screen.widgets.get(FIRST_CELL)).getItem().m_41720_());
        assertEquals("molten copper", screen.widgets.get(FIRST_CELL + 3).getTooltipTexts().get(0).getString());
        assertTrue(screen.widgets.get(FIRST_CELL + 5).getTooltipTexts().isEmpty(), "two candidates");
        click(screen, FIRST_CELL + 2);
        assertEquals("Running - pick disabled until it finishes", status());
        level.tick(30);
        assertEquals(144, molten());
        assertEquals("Waiting for a pick", status());
        click(screen, SWITCH);
        level.tick(22);
        // The pin repeats the pick: 22 more ticks allow two further 10-tick runs, giving 144 + 2 ×
        // 144 = 432 mB and no plates.
        assertEquals(3 * 144, molten());
        assertEquals(0, count(machine.exportItems, plate));
    }

    @Test
    void aClickOnAnEmptyCellDoesNothing() {
        insertCopperAndRefresh(8);
        click(screen(cover), FIRST_CELL + 4);
        level.tick(20);
        // Cell FIRST_CELL + 4 would belong to a third candidate, and there is none, so nothing
        // starts and all 8 copper remain.
        assertEquals(8, count(machine.importItems, copper));
        assertEquals("Waiting for a pick", status());
    }

    @Test
    void aPinnedPickThatStopsMatchingWaitsAndShowsAgainOnceItMatches() {
        insertCopperAndRefresh(1);
        WidgetGroup screen = screen(cover);
        click(screen, SWITCH);
        click(screen, FIRST_CELL + 2);
        level.tick(30);
        assertEquals(144, molten());
        assertTrue(screen(cover).widgets.get(SELECTED_FLUID).getTooltipTexts().isEmpty());
        insertCopperAndRefresh(1);
        assertEquals("molten copper", screen(cover).widgets.get(SELECTED_FLUID).getTooltipTexts().get(0).getString());
        level.tick(10);
        // The pin is still on, so the returning copper runs the pick again within 10 ticks, for 2
        // × 144 mB.
        assertEquals(2 * 144, molten());
    }

    @Test
    void clickingTheSelectedSlotClearsThePickAndThePin() {
        insertCopperAndRefresh(8);
        WidgetGroup screen = screen(cover);
        click(screen, SWITCH);
        click(screen, FIRST_CELL + 2);
        click(screen, SELECTED_FLUID);
        level.tick(40);
        // The run started before the clear still finishes, so 40 ticks yield only its 144 mB, and
        // label 3 reports the pin as off.
        assertEquals(144, molten());
        assertEquals("Pin: OFF (asks again each time)", labels(screen).get(3));
    }

    @Test
    void removingTheCoverMidRunHandsTheMachineBack() {
        insertCopperAndRefresh(3);
        click(screen(cover), FIRST_CELL + 2);
        level.tick(5);
        machine.removeCover(cover.attachedSide);
        level.tick(40);
        // Of the 3 copper, one melting run starts and finishes after removal, giving 144 mB; the
        // other 2 copper become plates.
        assertEquals(144, molten());
        assertEquals(2, count(machine.exportItems, plate), "its own first recipe, twice");
    }

    @Test
    void aThreadingCoverRunsOnlyThePick() {
        place(ThreadingCovers.THREADING_COVER_ITEM, machine);
        insertCopperAndRefresh(16);
        click(screen(cover), FIRST_CELL + 2);
        level.tick(11);
        // With a threading cover also attached, 11 ticks finish seven 10-tick runs of the pick
        // (host plus six threads), giving 7 × 144 mB, and no plate recipe runs.
        assertEquals(7 * 144, molten());
        assertEquals(0, count(machine.exportItems, plate));
    }
}
