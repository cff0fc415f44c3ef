/*
 * Hands a GregTech recipe machine's recipe choice to the player. The subscription handler calls
 * update while the holder is a recipe-logic machine. The first update disables the machine's own
 * working. While the logic is suspended, update rebuilds the candidate list every few ticks and
 * restarts a pinned pick. The candidate list, preview slots and fluid tanks are shared between
 * that server-side search and the widgets built in createUIWidget. Each click is applied locally
 * and also sent as a client action, so the same selectCandidate or clearSelection also runs on the
 * other side.
 */
package com.tallator.gtutilitycovers.cover.select;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.capability.ICoverable;
import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.cover.IUICover;
import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.gui.fancy.IFancyConfigurator;
import com.gregtechceu.gtceu.api.machine.ConditionalSubscriptionHandler;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.RecipeHelper;
import com.lowdragmc.lowdraglib.gui.texture.ColorBorderTexture;
import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.ItemStackTexture;
import com.lowdragmc.lowdraglib.gui.widget.LabelWidget;
import com.lowdragmc.lowdraglib.gui.widget.SlotWidget;
import com.lowdragmc.lowdraglib.gui.widget.SwitchWidget;
import com.lowdragmc.lowdraglib.gui.widget.TankWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.misc.ItemStackTransfer;
import com.lowdragmc.lowdraglib.side.fluid.forge.FluidTransferWrapper;
import com.lowdragmc.lowdraglib.syncdata.annotation.DescSynced;
import com.lowdragmc.lowdraglib.syncdata.annotation.Persisted;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.Nullable;

/**
 * Cover for a GT recipe machine that disables the machine's own recipe search
 * and lets the player choose which recipe to run.
 *
 * <p>While the machine is in {@code SUSPEND}, the cover periodically collects
 * the recipes of the machine's recipe type whose contents currently match and
 * whose conditions succeed, and shows their first output in a grid in the GUI.
 * Clicking one selects it and starts it if the machine is idle. When pinned,
 * the selected recipe is restarted whenever the machine is idle again and it
 * still matches. Removing the cover re-enables the machine.
 */
public class RecipeSelectCoverBehavior extends CoverBehavior implements IUICover {

    /**
     * Chains to the parent holder, so the inherited managed fields are handled along with pinned,
     * pinnedRecipeId and pinnedSlotIndex.
     */
    public static final ManagedFieldHolder MANAGED_FIELD_HOLDER =
            new ManagedFieldHolder(RecipeSelectCoverBehavior.class, CoverBehavior.MANAGED_FIELD_HOLDER);

    /** How often (in ticks) we re-search for candidate recipes. */
    private static final int SEARCH_RETRY_TICKS = 5;

    /**
     * The grid is 8 columns by 3 rows, so at most 24 candidates are kept and shown.
     */
    private static final int GRID_COLUMNS = 8;
    private static final int GRID_ROWS = 3;
    private static final int MAX_CANDIDATES_SHOWN = GRID_COLUMNS * GRID_ROWS;

    /**
     * Persisted user state.
     *
     * <p>{@link #pinned} = {@code true} means the currently selected recipe
     * re-runs whenever the machine becomes idle. {@code false} means pick once
     * and ask again next time. Clicking the selected slot clears the pick.
     */
    @Persisted
    protected boolean pinned;
    /**
     * Serialized {@link ResourceLocation} of the currently selected recipe
     * (or {@code ""} if none). Resolved back to a {@link GTRecipe} against the
     * current candidate list.
     */
    @Persisted
    protected String pinnedRecipeId;
    /** Index of the selected recipe inside the current candidate list, or -1 if not visible. */
    @Persisted
    @DescSynced
    protected int pinnedSlotIndex;

    /**
     * Candidates are rebuilt by refreshCandidates, and index i lines up with candidateSlots slot i
     * and candidateFluidTanks[i]. The list is not persisted, so it is empty after a load until the
     * first suspended update searches.
     */
    protected final List<GTRecipe> candidates = new ArrayList<>();
    protected final ItemStackTransfer candidateSlots =
            new ItemStackTransfer(MAX_CANDIDATES_SHOWN);
    protected final ItemStackTransfer selectedPreviewSlot = new ItemStackTransfer(1);

    /**
     * Each grid slot has its own tank, which holds the fluid preview when a recipe has no item
     * output. The capacity of Integer.MAX_VALUE lets any output amount fit.
     */
    protected final FluidTank[] candidateFluidTanks = new FluidTank[MAX_CANDIDATES_SHOWN];
    /**
     * Holds the fluid preview of the selected recipe, filled the same way as the grid tanks.
     */
    protected final FluidTank selectedFluidTank = new FluidTank(Integer.MAX_VALUE);

    /**
     * Search is due when tickCounter reaches nextSearchTick. On the first suspended update 0 >= 0
     * triggers a search, and the next one falls at 5.
     */
    protected long nextSearchTick;
    /**
     * Advances only on updates made while the logic is suspended, so it counts suspended updates
     * rather than world time.
     */
    protected long tickCounter;
    /** Whether we've already called {@code setWorkingEnabled(false)} since the cover was loaded. */
    protected boolean tookControl;

    /**
     * Runs update only while isSubscriptionActive reports a recipe-logic host at the holder's
     * position.
     */
    protected final ConditionalSubscriptionHandler subscriptionHandler;

    /**
     * Fills the tanks here because previewIcon writes into them on the first refresh. The id
     * string starts empty, which every method treats as no pick.
     */
    public RecipeSelectCoverBehavior(CoverDefinition definition, ICoverable coverHolder, Direction attachedSide) {
        super(definition, coverHolder, attachedSide);
        this.pinned = false;
        this.pinnedRecipeId = "";
        this.pinnedSlotIndex = -1;
        for (int i = 0; i < MAX_CANDIDATES_SHOWN; i++) {
            candidateFluidTanks[i] = new FluidTank(Integer.MAX_VALUE);
        }
        subscriptionHandler = new ConditionalSubscriptionHandler(coverHolder, this::update, this::isSubscriptionActive);
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    @Override
    public boolean canAttach() {
        // Attaching is refused unless the block at the holder's position is a recipe-logic
        // machine.
        return super.canAttach() && getHostMachine() != null;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // tookControl is not persisted, so after each load the next update disables working again.
        this.tookControl = false;
        subscriptionHandler.initialize(coverHolder.getLevel());
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        subscriptionHandler.unsubscribe();
        IRecipeLogicMachine machine = getHostMachine();
        if (machine != null) {
            // Hands control back to the machine. Without this it would stay with working disabled
            // after the cover is gone, or suspend again once a pick still running finishes.
            machine.getRecipeLogic().setSuspendAfterFinish(false);
            machine.getRecipeLogic().setWorkingEnabled(true);
        }
    }

    protected boolean isSubscriptionActive() {
        return getHostMachine() != null;
    }

    @Nullable
    protected IRecipeLogicMachine getHostMachine() {
        // Looks the machine up at the holder's position on every call. Returns null if the block
        // there is not a recipe-logic machine.
        MetaMachine machine = MetaMachine.getMachine(coverHolder.getLevel(), coverHolder.getPos());
        return machine instanceof IRecipeLogicMachine recipeMachine ? recipeMachine : null;
    }

    protected void update() {
        IRecipeLogicMachine machine = getHostMachine();
        if (machine == null) return;

        RecipeLogic hostLogic = machine.getRecipeLogic();

        // Disabling working stops the machine from searching for recipes by itself. Done once per
        // load rather than every tick.
        if (!tookControl) {
            hostLogic.setWorkingEnabled(false);
            tookControl = true;
        }

        // While the machine is working or in any other state, no search runs and the counter does
        // not advance.
        if (hostLogic.getStatus() != RecipeLogic.Status.SUSPEND) return;

        if (tickCounter >= nextSearchTick) {
            refreshCandidates(machine, hostLogic);
            nextSearchTick = tickCounter + SEARCH_RETRY_TICKS;
        }
        tickCounter++;

        // Restarts the pick only if it is among the current candidates. startChosenRecipe repeats
        // the checks on the modified recipe before committing.
        if (pinned && !pinnedRecipeId.isEmpty()) {
            GTRecipe stillValid = findCandidateById(pinnedRecipeId);
            if (stillValid != null) {
                startChosenRecipe(machine, hostLogic, stillValid);
            }
        }
    }

    protected void refreshCandidates(IRecipeLogicMachine machine, RecipeLogic hostLogic) {
        // Walks the recipes returned for the machine's recipe type in list order. It keeps the
        // first 24 whose contents match the machine and whose conditions pass.
        candidates.clear();

        List<GTRecipe> allRecipes = GTCEu.getMinecraftServer()
                .m_129894_()
                .m_44013_(machine.getRecipeType());

        for (GTRecipe candidate : allRecipes) {
            // Stops once the grid is full, so later matching recipes are never shown.
            if (candidates.size() >= MAX_CANDIDATES_SHOWN) break;
            if (RecipeHelper.matchContents(machine, candidate).isSuccess() &&
                    RecipeHelper.checkConditions(candidate, hostLogic).isSuccess()) {
                candidates.add(candidate);
            }
        }

        // Rewrites all 24 slots, not just the filled ones. previewIcon resets slots past
        // candidates.size(), so stale previews from a longer earlier list disappear.
        for (int i = 0; i < MAX_CANDIDATES_SHOWN; i++) {
            candidateSlots.setStackInSlot(i, previewIcon(i, candidateFluidTanks[i]));
        }

        // The pick's position can shift whenever the list is rebuilt, so its index is recomputed.
        updatePinnedSlotIndex();
    }

    protected void updatePinnedSlotIndex() {
        // With no pick, the index becomes -1 and both previews are reset.
        if (pinnedRecipeId.isEmpty()) {
            pinnedSlotIndex = -1;
            selectedPreviewSlot.setStackInSlot(0, ItemStack.f_41583_);
            selectedFluidTank.setFluid(FluidStack.EMPTY);
            return;
        }
        // If the pick is not among the current candidates, the index and previews are reset, but
        // pinnedRecipeId is kept. The pick shows again once that recipe matches again.
        for (int i = 0; i < candidates.size(); i++) {
            var id = candidates.get(i).m_6423_();
            // A recipe with a null id can never match a stored pick.
            if (id == null) continue;
            if (pinnedRecipeId.equals(id.toString())) {
                pinnedSlotIndex = i;
                selectedPreviewSlot.setStackInSlot(0, previewIcon(i, selectedFluidTank));
                return;
            }
        }
        pinnedSlotIndex = -1;
        selectedPreviewSlot.setStackInSlot(0, ItemStack.f_41583_);
        selectedFluidTank.setFluid(FluidStack.EMPTY);
    }

    @Nullable
    public GTRecipe getSelectedRecipe() {
        // Returns null both when nothing is picked and when the pick is not currently matching.
        if (pinnedRecipeId.isEmpty()) return null;
        return findCandidateById(pinnedRecipeId);
    }

    @Nullable
    protected GTRecipe findCandidateById(String id) {
        for (GTRecipe candidate : candidates) {
            var candidateId = candidate.m_6423_();
            if (candidateId != null && id.equals(candidateId.toString())) {
                return candidate;
            }
        }
        return null;
    }

    protected boolean startChosenRecipe(IRecipeLogicMachine machine, RecipeLogic hostLogic, GTRecipe rawCandidate) {
        // Applies the machine's recipe modifications to the raw recipe; a null result means the
        // machine rejects it.
        GTRecipe modified = machine.fullModifyRecipe(rawCandidate);
        if (modified == null) return false;
        // Contents and conditions are checked again on the modified recipe, whose requirements may
        // differ from the raw candidate's.
        if (!RecipeHelper.matchContents(machine, modified).isSuccess()) return false;
        if (!RecipeHelper.checkConditions(modified, hostLogic).isSuccess()) return false;

        // Suspend-after-finish makes the logic return to SUSPEND when this craft ends instead of
        // searching by itself. That lets update offer or restart a pick next time.
        hostLogic.setSuspendAfterFinish(true);
        hostLogic.setupRecipe(modified);
        return true;
    }

    /**
     * Select {@code index} as the chosen candidate. If the machine is currently
     * idle, also start it immediately.
     */
    protected void selectCandidate(int index) {
        // Indexes beyond the list, such as clicks on empty grid slots, are ignored.
        if (index < 0 || index >= candidates.size()) return;

        GTRecipe raw = candidates.get(index);
        var id = raw.m_6423_();
        // A recipe without an id stores an empty string. Later refreshes then treat it as no pick,
        // even though the slot index was set here.
        pinnedRecipeId = id != null ? id.toString() : "";
        pinnedSlotIndex = index;
        selectedPreviewSlot.setStackInSlot(0, previewIcon(index, selectedFluidTank));

        IRecipeLogicMachine machine = getHostMachine();
        if (machine != null) {
            RecipeLogic hostLogic = machine.getRecipeLogic();
            // While the machine is working, the pick is only stored. After that run finishes,
            // update restarts it only if pinned is on.
            if (hostLogic.getStatus() == RecipeLogic.Status.SUSPEND) {
                startChosenRecipe(machine, hostLogic, raw);
            }
        }
        coverHolder.markDirty();
    }

    public void setPinned(boolean value) {
        this.pinned = value;
        coverHolder.markDirty();
    }

    /**
     * Clearing also turns pinned off, so update has nothing left to restart.
     */
    protected void clearSelection() {
        pinnedRecipeId = "";
        pinnedSlotIndex = -1;
        pinned = false;
        selectedPreviewSlot.setStackInSlot(0, ItemStack.f_41583_);
        selectedFluidTank.setFluid(FluidStack.EMPTY);
        coverHolder.markDirty();
    }

    protected boolean isPinnedIndex(int index) {
        // The -1 used for no pick never equals a grid index, so no slot is highlighted then.
        return index == pinnedSlotIndex;
    }

    /**
     * Return the item preview of the recipe at {@code index} and fill the
     * given tank with its fluid preview. The first item output is preferred;
     * the first fluid output is only shown when the recipe has no item outputs.
     */
    protected ItemStack previewIcon(int index, FluidTank fluidTank) {
        // Slots past the end of the list get the value used elsewhere for a cleared slot and an
        // emptied tank. With 5 candidates, slots 5 to 23 are cleared this way.
        if (index >= candidates.size()) {
            fluidTank.setFluid(FluidStack.EMPTY);
            return ItemStack.f_41583_;
        }
        GTRecipe recipe = candidates.get(index);
        List<ItemStack> outputs = RecipeHelper.getOutputItems(recipe);
        if (!outputs.isEmpty()) {
            // When an item output exists, the tank is emptied so the fluid widget over this slot
            // stays hidden.
            fluidTank.setFluid(FluidStack.EMPTY);
            return outputs.get(0);
        }
        List<FluidStack> fluidOutputs = RecipeHelper.getOutputFluids(recipe);
        // Only recipes without item outputs fill the tank. If there are no outputs at all, both
        // previews end up blank.
        fluidTank.setFluid(fluidOutputs.isEmpty() ? FluidStack.EMPTY : fluidOutputs.get(0));
        return ItemStack.f_41583_;
    }

    protected String statusLine() {
        IRecipeLogicMachine machine = getHostMachine();
        if (machine == null) return "";
        RecipeLogic.Status status = machine.getRecipeLogic().getStatus();
        // A suspended machine with no candidates reports that nothing matches. Other statuses fall
        // back to the status's own string.
        return switch (status) {
            case WORKING -> "Running - pick disabled until it finishes";
            case SUSPEND -> candidates.isEmpty() ? "Waiting - no matching recipes" : "Waiting for a pick";
            default -> status.m_7912_();
        };
    }

    @Nullable
    @Override
    public IFancyConfigurator getConfigurator() {
        // Wraps createUIWidget so the cover's UI can be shown through the fancy configurator.
        return new IFancyConfigurator() {
            @Override
            public Component getTitle() {
                return Component.m_237113_("Recipe Select");
            }

            @Override
            public IGuiTexture getIcon() {
                return new ItemStackTexture(attachItem);
            }

            @Override
            public Widget createConfigurator() {
                return createUIWidget();
            }
        };
    }

    public Widget createUIWidget() {
        // The grid starts at y 88 with 20-pixel steps, so the group height is 88 + 3 * 20 + 10 =
        // 158.
        int slotStep = 20;
        int gridTop = 88;

        WidgetGroup group = new WidgetGroup(0, 0, 176, gridTop + GRID_ROWS * slotStep + 10);

        group.addWidget(new LabelWidget(10, 5, "Recipe Select"));
        // The label takes a supplier, so its text follows status and candidate changes.
        group.addWidget(new LabelWidget(10, 17, this::statusLine));
        group.addWidget(new LabelWidget(10, 29, "Click a recipe below to run it"));

        // Pin switch + label
        group.addWidget(new SwitchWidget(10, 44, 18, 18, (clickData, value) -> setPinned(value))
                .setTexture(
                        GuiTextures.BUTTON_POWER.getSubTexture(0, 0, 1, 0.5),
                        GuiTextures.BUTTON_POWER.getSubTexture(0, 0.5, 1, 0.5))
                .setPressed(pinned)
                .setHoverTooltips(List.of(
                        Component.m_237113_("Pinned: keep running the same pick until it stops matching"),
                        Component.m_237113_("Unpinned: ask again before every craft"))));
        group.addWidget(new LabelWidget(32, 50, () -> pinned ? "Pin: ON (auto-repeats this pick)" :
                "Pin: OFF (asks again each time)"));

        // Selected-recipe display (item or fluid)
        group.addWidget(new LabelWidget(10, 70, "Selected:"));
        // The item slot and the fluid widget share position 60,65, and only one of them shows. The
        // slot background is drawn only when there is no fluid, and the fluid widget draws only
        // when it has one. Clicking either one clears the pick.
        SelectedSlotWidget selectedSlotWidget = new SelectedSlotWidget(60, 65);
        selectedSlotWidget.setHoverTooltips(List.of(Component.m_237113_("Click to clear the current pick")));
        FluidPreviewWidget selectedFluidWidget = new FluidPreviewWidget(
                selectedFluidTank, 60, 65, this::clearSelection);
        selectedSlotWidget.setBackgroundTexture((graphics, mouseX, mouseY, x, y, w, h) -> {
            if (!selectedFluidWidget.hasFluid()) SlotWidget.ITEM_SLOT_TEXTURE.draw(graphics, mouseX, mouseY, x, y, w, h);
        });
        group.addWidget(selectedSlotWidget);
        group.addWidget(selectedFluidWidget);

        // Candidate grid
        for (int idx = 0; idx < MAX_CANDIDATES_SHOWN; idx++) {
            // For example, idx 13 gives col 5 and row 1, placing the slot at x 110, y 108.
            int col = idx % GRID_COLUMNS;
            int row = idx / GRID_COLUMNS;
            int x = 10 + col * slotStep;
            int y = gridTop + row * slotStep;

            // Copies the index into a final local so the lambdas below capture this slot's value.
            final int i = idx;
            CandidateSlotWidget slotWidget = new CandidateSlotWidget(idx, x, y);
            FluidPreviewWidget fluidWidget = new FluidPreviewWidget(
                    candidateFluidTanks[idx], x, y, () -> selectCandidate(i));
            slotWidget.setBackgroundTexture((graphics, mouseX, mouseY, sx, sy, sw, sh) -> {
                if (!fluidWidget.hasFluid())
                    SlotWidget.ITEM_SLOT_TEXTURE.draw(graphics, mouseX, mouseY, sx, sy, sw, sh);
                // pinnedSlotIndex is description-synced, so the client can draw a gold border,
                // inset by 2 pixels, around the selected slot.
                if (isPinnedIndex(i)) {
                    int b = 2;
                    new ColorBorderTexture(b, 0xFFFFD700).draw(graphics, mouseX, mouseY,
                            sx + b, sy + b, sw - 2 * b, sh - 2 * b);
                }
            });
            group.addWidget(slotWidget);
            group.addWidget(fluidWidget);
        }

        return group;
    }

    /**
     * Grid slot that reads candidateSlots at its own index and turns clicks into selectCandidate
     * for that index.
     */
    private class CandidateSlotWidget extends SlotWidget {

        /**
         * Each widget class checks its own action id and passes any other id to the parent class's
         * handling.
         */
        private static final int SELECT_ACTION_ID = 1;

        private final int index;

        CandidateSlotWidget(int index, int x, int y) {
            super(candidateSlots, index, x, y, false, false);
            this.index = index;
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Only clicks inside the slot are handled. The action is sent first and then applied
            // locally with the client's candidate list, while the receiving side runs
            // selectCandidate with the same index.
            if (!isMouseOverElement(mouseX, mouseY)) return false;
            writeClientAction(SELECT_ACTION_ID, buffer -> {});
            selectCandidate(index);
            return true;
        }

        @Override
        public void handleClientAction(int id, FriendlyByteBuf buffer) {
            if (id == SELECT_ACTION_ID) {
                selectCandidate(index);
            } else {
                super.handleClientAction(id, buffer);
            }
        }
    }

    /**
     * Shows a fluid output in place of the item slot beneath it. Drawing and tooltips happen only
     * when the widget's last seen fluid is non-empty, and clicks run the callback given by the
     * caller.
     */
    private class FluidPreviewWidget extends TankWidget {

        private static final int SELECT_ACTION_ID = 3;

        private final Runnable onClick;

        FluidPreviewWidget(FluidTank tank, int x, int y, Runnable onClick) {
            super(new FluidTransferWrapper(tank), 0, x, y, false, false);
            this.onClick = onClick;
        }

        boolean hasFluid() {
            // Reads the tank widget's last seen fluid, which can be null before the first update.
            return lastFluidInTank != null && !lastFluidInTank.isEmpty();
        }

        @Override
        public void drawInBackground(net.minecraft.client.gui.GuiGraphics graphics,
                                      int mouseX, int mouseY, float partialTicks) {
            if (hasFluid()) super.drawInBackground(graphics, mouseX, mouseY, partialTicks);
        }

        @Override
        public void drawInForeground(net.minecraft.client.gui.GuiGraphics graphics,
                                      int mouseX, int mouseY, float partialTicks) {
            if (hasFluid()) super.drawInForeground(graphics, mouseX, mouseY, partialTicks);
        }

        @Override
        public List<Component> getTooltipTexts() {
            return hasFluid() ? super.getTooltipTexts() : List.of();
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            if (!isMouseOverElement(mouseX, mouseY)) return false;
            // Follows the same pattern as the grid slot: the action is sent, the callback runs
            // locally, and the receiving side runs the same callback.
            writeClientAction(SELECT_ACTION_ID, buffer -> {});
            onClick.run();
            return true;
        }

        @Override
        public void handleClientAction(int id, FriendlyByteBuf buffer) {
            if (id == SELECT_ACTION_ID) {
                onClick.run();
            } else {
                super.handleClientAction(id, buffer);
            }
        }
    }

    /**
     * Shows selectedPreviewSlot, and a click on it clears the pick on both sides.
     */
    private class SelectedSlotWidget extends SlotWidget {

        private static final int CLEAR_ACTION_ID = 2;

        SelectedSlotWidget(int x, int y) {
            super(selectedPreviewSlot, 0, x, y, false, false);
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            if (!isMouseOverElement(mouseX, mouseY)) return false;
            writeClientAction(CLEAR_ACTION_ID, buffer -> {});
            clearSelection();
            return true;
        }

        @Override
        public void handleClientAction(int id, FriendlyByteBuf buffer) {
            if (id == CLEAR_ACTION_ID) {
                clearSelection();
            } else {
                super.handleClientAction(id, buffer);
            }
        }
    }
}
