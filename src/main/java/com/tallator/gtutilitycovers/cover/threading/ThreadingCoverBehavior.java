/*
 * Runs extra copies of recipes on a recipe-logic machine, each in its own thread slot, alongside
 * the machine's own recipe. A subscription calls update each tick while such a machine sits at the
 * cover's position. For an idle slot, update calls startThread, which picks candidates and passes
 * each to tryStartCandidate. tryStartCandidate checks ingredients, conditions and output room,
 * then consumes the inputs. For a busy slot, update calls tickThread, which advances progress and
 * inserts outputs when the recipe is done. Every per-thread array is indexed by slot number and
 * sized to maxThreads, and the output-room checks read all of them to reserve space for recipes
 * still running.
 */
package com.tallator.gtutilitycovers.cover.threading;

import com.tallator.gtutilitycovers.cover.select.RecipeSelectCoverBehavior;
import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.capability.ICoverable;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.cover.IUICover;
import com.gregtechceu.gtceu.api.gui.fancy.IFancyConfigurator;
import com.gregtechceu.gtceu.api.gui.widget.IntInputWidget;
import com.gregtechceu.gtceu.api.machine.ConditionalSubscriptionHandler;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableFluidTank;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.ActionResult;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.RecipeHelper;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.ItemStackTexture;
import com.lowdragmc.lowdraglib.gui.widget.LabelWidget;
import com.lowdragmc.lowdraglib.gui.widget.SlotWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.misc.ItemStackTransfer;
import com.lowdragmc.lowdraglib.syncdata.annotation.Persisted;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Generic machine-level parallel recipe execution.
 *
 * A threading cover on a recipe-logic machine makes the machine process extra recipes in parallel
 * using available input items/fluids: the host machine runs its own recipe logic while up to
 * {@code maxThreads} cover threads run alongside it.
 *
 * Each cover thread tracks progress independently. On each subscribed tick the cover uses
 * {@link RecipeHelper}'s public API to search for matching recipes and consume ingredients from the
 * machine's inventory. The host machine ticks normally with its own recipe.
 */
public class ThreadingCoverBehavior extends CoverBehavior implements IUICover {

    /**
     * Chained to the parent holder so the parent's persisted fields are stored along with the
     * fields marked here.
     */
    public static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(ThreadingCoverBehavior.class,
            CoverBehavior.MANAGED_FIELD_HOLDER);

    /** Retry search every 5 ticks (0.25s) when no recipe matches. */
    private static final int SEARCH_RETRY_TICKS = 5;
    /**
     * Cap on the growing retry delay; failed searches add SEARCH_RETRY_TICKS each time until this
     * limit.
     */
    private static final int MAX_SEARCH_RETRY_TICKS = 100;

    /**
     * Fixed for the cover's lifetime; it sets the length of every per-thread array and the number
     * of preview slots.
     */
    public final int maxThreads;

    @Persisted
    protected int configuredThreads;

    @Persisted
    protected int[] progress;
    @Persisted
    protected int[] duration;

    @Persisted
    protected GTRecipe[] resolvedRecipes;
    @Persisted
    protected final ItemStackTransfer threadPreviewSlots;
    /**
     * One set of chance caches per slot, so each thread's chanced inputs and outputs are counted
     * apart from the others; not persisted.
     */
    protected final Map<RecipeCapability<?>, Object2IntMap<?>>[] chanceCaches;
    /**
     * Compared against tickCounter, not world time; both start at zero after a load, so idle slots
     * search again on their first update.
     */
    protected final long[] nextSearchTick;
    protected final int[] searchBackoffTicks;
    /**
     * Counts update calls that found a host machine, so it only advances while the cover is
     * subscribed.
     */
    protected long tickCounter;

    protected final ConditionalSubscriptionHandler subscriptionHandler;

    public ThreadingCoverBehavior(CoverDefinition definition, ICoverable coverHolder, Direction attachedSide,
            int maxThreads) {
        super(definition, coverHolder, attachedSide);
        this.maxThreads = maxThreads;
        // Starts with every thread enabled.
        this.configuredThreads = this.maxThreads;
        // All per-thread arrays share one index space from 0 to maxThreads - 1.
        this.progress = new int[this.maxThreads];
        this.duration = new int[this.maxThreads];
        this.resolvedRecipes = new GTRecipe[this.maxThreads];
        this.threadPreviewSlots = new ItemStackTransfer(this.maxThreads);
        this.chanceCaches = new Map[this.maxThreads];
        this.nextSearchTick = new long[this.maxThreads];
        this.searchBackoffTicks = new int[this.maxThreads];
        for (int i = 0; i < this.maxThreads; i++) {
            this.chanceCaches[i] = makeChanceCaches();
            this.searchBackoffTicks[i] = SEARCH_RETRY_TICKS;
        }
        // update runs only while isSubscriptionActive holds, which needs a recipe-logic machine at
        // the holder's position.
        this.subscriptionHandler = new ConditionalSubscriptionHandler(coverHolder, this::update, this::isSubscriptionActive);
    }

    /**
     * Builds a fresh identity-keyed map with one chance cache for each registered recipe
     * capability, keyed by the registry's capability instances.
     */
    private static Map<RecipeCapability<?>, Object2IntMap<?>> makeChanceCaches() {
        Map<RecipeCapability<?>, Object2IntMap<?>> map = new IdentityHashMap<>();
        for (RecipeCapability<?> cap : GTRegistries.RECIPE_CAPABILITIES.values()) {
            map.put(cap, cap.makeChanceCache());
        }
        return map;
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    @Override
    public boolean canAttach() {
        // Refuses placement unless a recipe-logic machine is present, because every tick path
        // needs one.
        return super.canAttach() && getHostMachine() != null;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Subscription must wait until load, when the holder's level is available.
        subscriptionHandler.initialize(coverHolder.getLevel());
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        // Stops update from running after the cover is gone.
        subscriptionHandler.unsubscribe();
    }

    protected boolean isSubscriptionActive() {
        return getHostMachine() != null;
    }

    protected boolean isHostWorkingEnabled(IRecipeLogicMachine machine) {
        // Here "enabled" means only that the host's recipe logic is not suspended.
        return !machine.getRecipeLogic().isSuspend();
    }

    @Nullable
    protected IRecipeLogicMachine getHostMachine() {
        MetaMachine machine = MetaMachine.getMachine(coverHolder.getLevel(), coverHolder.getPos());
        // Any other machine, or none, gives null, which stops update and refuses attachment.
        return machine instanceof IRecipeLogicMachine m ? m : null;
    }

    /**
     * The host machine's running recipe, if any: while the host is working, its pending outputs
     * count against output-room checks just like running cover threads do.
     */
    @Nullable
    protected static GTRecipe pendingHostRecipe(IRecipeLogicMachine machine) {
        RecipeLogic hostLogic = machine.getRecipeLogic();
        // Only a working host counts; an idle host reserves no output space even if it has a last
        // recipe.
        return hostLogic.isWorking() ? hostLogic.getLastRecipe() : null;
    }

    /**
     * Clamps to the range 1 to maxThreads, and marks the holder dirty only on a real change. With
     * maxThreads 4, a value of 0 becomes 1 and a value of 9 becomes 4.
     */
    public void setConfiguredThreads(int value) {
        int clamped = Math.max(1, Math.min(value, maxThreads));
        if (clamped != configuredThreads) {
            configuredThreads = clamped;
            this.coverHolder.markDirty();
        }
    }

    public int getConfiguredThreads() {
        return configuredThreads;
    }

    /**
     * Busy slots always tick. Idle slots try to start only when the host is unsuspended and
     * working, the slot is under configuredThreads, and its retry time has come.
     */
    protected void update() {
        IRecipeLogicMachine machine = getHostMachine();
        if (machine == null) return;

        RecipeLogic hostLogic = machine.getRecipeLogic();
        boolean canStartNew = isHostWorkingEnabled(machine);
        boolean controllerRunning = hostLogic.isWorking();

        // Loops over every slot, not only configured ones, so slots above a lowered limit still
        // finish their recipe.
        for (int i = 0; i < maxThreads; i++) {
            if (resolvedRecipes[i] != null) {
                tickThread(machine, hostLogic, i);
            } else if (canStartNew && controllerRunning && i < configuredThreads && tickCounter >= nextSearchTick[i]) {
                startThread(machine, hostLogic, i);
                if (resolvedRecipes[i] == null) {
                    // Each failed search stretches the delay by SEARCH_RETRY_TICKS. Starting from
                    // 5, the waits are 10, 15, 20 and so on up to 100, and one success drops it
                    // back to 5.
                    searchBackoffTicks[i] = Math.min(searchBackoffTicks[i] + SEARCH_RETRY_TICKS, MAX_SEARCH_RETRY_TICKS);
                } else {
                    searchBackoffTicks[i] = SEARCH_RETRY_TICKS;
                }
                nextSearchTick[i] = tickCounter + searchBackoffTicks[i];
            }
        }
        tickCounter++;
    }

    /**
     * A slot that fails its conditions or its per-tick IO skips this tick without losing or
     * gaining progress.
     */
    protected void tickThread(IRecipeLogicMachine machine, RecipeLogic hostLogic, int i) {
        GTRecipe recipe = resolvedRecipes[i];
        if (recipe == null) return;

        // Verify conditions still hold (e.g. biome changes)
        ActionResult condition = RecipeHelper.checkConditions(recipe, hostLogic);
        // The recipe stays held so it resumes when conditions hold again; its inputs were already
        // consumed.
        if (!condition.isSuccess()) return; // wait, don't clear

        // Tick-type handling
        if (recipe.hasTick()) {
            ActionResult tickMatch = RecipeHelper.matchTickRecipe(machine, recipe);
            if (!tickMatch.isSuccess()) return;
            ActionResult tickIn = RecipeHelper.handleTickRecipeIO(machine, recipe, IO.IN, chanceCaches[i]);
            if (!tickIn.isSuccess()) return;
            // The result of the per-tick output step is not checked, so progress still advances
            // when those outputs find no room.
            RecipeHelper.handleTickRecipeIO(machine, recipe, IO.OUT, chanceCaches[i]);
        }

        progress[i]++;
        // Outputs are inserted only on completion. duration is at least 1, so a recipe finishes
        // after at least one successful tick. Outputs that don't fit keep the thread at its last
        // tick, and they are tried again on the next one.
        if (progress[i] >= duration[i]) {
            if (RecipeHelper.handleRecipeIO(machine, recipe, IO.OUT, chanceCaches[i]).isSuccess()) {
                clearSlot(i);
            } else {
                // Holds progress at duration so that the next tick's increment passes the
                // completion check again and retries insertion.
                progress[i] = duration[i];
            }
        }
    }

    /**
     * Find a RecipeSelectCover on the host machine so threads can mirror the player's
     * selected recipe instead of brute-force searching every recipe each retry.
     */
    @Nullable
    protected RecipeSelectCoverBehavior findRecipeSelectCover(IRecipeLogicMachine machine) {
        // Returns the first matching cover in the container's order; any further select covers are
        // ignored.
        for (CoverBehavior cover : machine.self().getCoverContainer().getCovers()) {
            if (cover instanceof RecipeSelectCoverBehavior select) {
                return select;
            }
        }
        return null;
    }

    /**
     * If no candidate starts, the slot stays idle and update stretches its backoff.
     */
    protected void startThread(IRecipeLogicMachine machine, RecipeLogic hostLogic, int i) {
        // If a RecipeSelect cover on this machine has picked a specific recipe, use only that one.
        // Otherwise fall back to scanning every loaded recipe for an ingredient match.
        RecipeSelectCoverBehavior selectCover = findRecipeSelectCover(machine);
        if (selectCover != null) {
            GTRecipe selected = selectCover.getSelectedRecipe();
            if (selected != null) {
                // With a selected recipe, only that recipe is tried; if it fails, no full scan
                // follows.
                tryStartCandidate(machine, hostLogic, i, selected);
                return;
            }
        }

        // Scans the list returned for the machine's recipe type in its given order, and stops at
        // the first candidate that starts.
        List<GTRecipe> allRecipes = GTCEu.getMinecraftServer().m_129894_().m_44013_(machine.getRecipeType());
        for (GTRecipe candidate : allRecipes) {
            if (tryStartCandidate(machine, hostLogic, i, candidate)) return;
        }
    }

    /**
     * Try to start thread {@code i} with the given candidate recipe: modifies the recipe through the
     * machine's recipe modifiers, matches ingredients, verifies conditions, checks output room, and
     * consumes inputs.
     */
    protected boolean tryStartCandidate(IRecipeLogicMachine machine, RecipeLogic hostLogic, int i, GTRecipe candidate) {
        // Works on the modified recipe from here on, so the held recipe, its duration and its
        // outputs all carry the machine's modifiers. A null result rejects the candidate.
        GTRecipe modified = machine.fullModifyRecipe(candidate);
        if (modified == null) return false;

        // Match ingredients
        if (!RecipeHelper.matchContents(machine, modified).isSuccess()) return false;

        // Match conditions
        if (!RecipeHelper.checkConditions(modified, hostLogic).isSuccess()) return false;

        // Ensure output room
        if (!hasRoomForOutputs(machine, modified, i)) return false;

        // Consume inputs
        ActionResult consumed = RecipeHelper.handleRecipeIO(machine, modified, IO.IN, chanceCaches[i]);
        if (!consumed.isSuccess()) return false;

        resolvedRecipes[i] = modified;
        progress[i] = 0;
        // Duration is raised to at least 1, so a zero-duration recipe still takes one tick and
        // tickThread's completion check is reached.
        duration[i] = Math.max(1, modified.duration);
        threadPreviewSlots.setStackInSlot(i, previewIcon(modified));
        return true;
    }

    protected static ItemStack previewIcon(GTRecipe recipe) {
        // Shows the first item output; otherwise the first fluid output as a filled bucket;
        // otherwise the f_41583_ stack.
        List<ItemStack> outputs = RecipeHelper.getOutputItems(recipe);
        if (!outputs.isEmpty()) return outputs.get(0);
        List<FluidStack> fluidOutputs = RecipeHelper.getOutputFluids(recipe);
        return fluidOutputs.isEmpty() ? ItemStack.f_41583_ : FluidUtil.getFilledBucket(fluidOutputs.get(0));
    }

    /**
     * Both checks reserve room for the host's pending recipe and every other busy slot before they
     * judge the candidate.
     */
    protected boolean hasRoomForOutputs(IRecipeLogicMachine machine, GTRecipe candidate, int slotIndex) {
        return hasItemOutputRoom(machine, candidate, slotIndex)
                && hasFluidOutputRoom(machine, candidate, slotIndex);
    }

    /** Item outputs go through {@link IRecipeHandler#getContents()} of every OUT item handler. */
    @SuppressWarnings("unchecked")
    protected boolean hasItemOutputRoom(IRecipeLogicMachine machine, GTRecipe candidate, int excludeIndex) {
        // Recipes without item outputs pass at once.
        List<ItemStack> candidateOutputs = RecipeHelper.getOutputItems(candidate);
        if (candidateOutputs.isEmpty()) return true;

        // Counts slots from getSize and builds a per-item headroom map from each stored stack:
        // m_41741_ minus m_41613_, summed across stacks of the same item.
        List<IRecipeHandler<?>> handlers = machine.getCapabilitiesFlat(IO.OUT, ItemRecipeCapability.CAP);
        int totalSlots = 0;
        int occupiedSlots = 0;
        Map<Item, Integer> headroom = new HashMap<>();
        for (IRecipeHandler<?> handler : handlers) {
            int size = handler.getSize();
            if (size > 0) totalSlots += size;
            for (Object content : handler.getContents()) {
                if (content instanceof ItemStack stack && !stack.m_41619_()) {
                    occupiedSlots++;
                    headroom.merge(stack.m_41720_(), stack.m_41741_() - stack.m_41613_(), Integer::sum);
                }
            }
        }
        // Handlers that report no slots are treated as unlimited, so the check passes.
        if (totalSlots <= 0) return true;

        int freeSlots = totalSlots - occupiedSlots;
        GTRecipe pendingHostRecipe = pendingHostRecipe(machine);
        if (pendingHostRecipe != null) {
            // Reserved outputs are applied first. If they already overflow, freeSlots goes
            // negative and stays negative, so any candidate with item outputs is then refused.
            for (ItemStack output : RecipeHelper.getOutputItems(pendingHostRecipe)) {
                freeSlots = consumeIntoHeadroom(headroom, freeSlots, output);
            }
        }
        for (int i = 0; i < maxThreads; i++) {
            if (i != excludeIndex && resolvedRecipes[i] != null) {
                for (ItemStack output : RecipeHelper.getOutputItems(resolvedRecipes[i])) {
                    freeSlots = consumeIntoHeadroom(headroom, freeSlots, output);
                }
            }
        }

        // Each candidate output takes from the headroom left after the reservations; the first
        // output that needs a slot when none is free fails the check.
        for (ItemStack output : candidateOutputs) {
            freeSlots = consumeIntoHeadroom(headroom, freeSlots, output);
            if (freeSlots < 0) return false;
        }
        return true;
    }

    /**
     * Fills existing headroom first and then takes fresh slots of at most maxStack each; the
     * unused part of a fresh slot joins the headroom. Example: headroom 10, output 80, maxStack
     * 64, two free slots. Ten go into headroom, leaving 70. The first slot takes 64, leaving 6.
     * The second takes 6 and adds 58 headroom. The method returns 0. It returns -1 when it runs
     * out of slots.
     */
    private static int consumeIntoHeadroom(Map<Item, Integer> headroom, int freeSlots, ItemStack output) {
        Item item = output.m_41720_();
        int maxStack = output.m_41741_();
        long remaining = output.m_41613_();
        int existing = headroom.getOrDefault(item, 0);
        long used = Math.min(existing, remaining);
        existing -= (int) used;
        remaining -= used;

        while (remaining > 0) {
            if (freeSlots <= 0) {
                headroom.put(item, existing);
                return -1;
            }
            freeSlots--;
            long chunk = Math.min(maxStack, remaining);
            remaining -= chunk;
            existing += (int) (maxStack - chunk);
        }
        headroom.put(item, existing);
        return freeSlots;
    }

    @SuppressWarnings("unchecked")
    protected boolean hasFluidOutputRoom(IRecipeLogicMachine machine, GTRecipe candidate, int excludeIndex) {
        List<FluidStack> candidateOutputs = RecipeHelper.getOutputFluids(candidate);
        if (candidateOutputs.isEmpty()) return true;

        List<IRecipeHandler<?>> handlers = machine.getCapabilitiesFlat(IO.OUT, FluidRecipeCapability.CAP);
        // The precise per-tank path is used only when there is at least one handler and every
        // handler is a NotifiableFluidTank. Otherwise the count-based approximation is used.
        boolean allKnownTanks = !handlers.isEmpty() && handlers.stream().allMatch(h -> h instanceof NotifiableFluidTank);
        GTRecipe pendingHostRecipe = pendingHostRecipe(machine);
        return allKnownTanks
                ? hasPreciseFluidRoom(handlers, candidate, candidateOutputs, excludeIndex, pendingHostRecipe)
                : hasApproximateFluidRoom(machine, candidate, excludeIndex, pendingHostRecipe);
    }

    /**
     * Reads each tank one by one. Empty tanks go to a capacity list that is handed out in order,
     * and partly filled tanks add their free space to that fluid's headroom.
     */
    private boolean hasPreciseFluidRoom(List<IRecipeHandler<?>> handlers, GTRecipe candidate,
                                         List<FluidStack> candidateOutputs, int excludeIndex,
                                         @Nullable GTRecipe pendingHostRecipe) {
        int totalTanks = 0;
        int occupiedTanks = 0;
        Map<Fluid, Long> headroom = new HashMap<>();
        List<Long> emptyTankCapacities = new ArrayList<>();
        for (IRecipeHandler<?> handler : handlers) {
            NotifiableFluidTank tank = (NotifiableFluidTank) handler;
            int tanks = tank.getTanks();
            totalTanks += tanks;
            for (int t = 0; t < tanks; t++) {
                FluidStack held = tank.getFluidInTank(t);
                long capacity = tank.getTankCapacity(t);
                if (held.isEmpty()) {
                    emptyTankCapacities.add(capacity);
                } else {
                    occupiedTanks++;
                    headroom.merge(held.getFluid(), capacity - held.getAmount(), Long::sum);
                }
            }
        }
        // The return values for the host and other slots are ignored: a reservation that does not
        // fit just drains the empty tanks, and the candidate must then fit in what remains.
        if (totalTanks <= 0) return true;
        if (pendingHostRecipe != null) {
            for (FluidStack output : RecipeHelper.getOutputFluids(pendingHostRecipe)) {
                consumeIntoFluidHeadroom(headroom, emptyTankCapacities, output);
            }
        }
        for (int i = 0; i < maxThreads; i++) {
            if (i != excludeIndex && resolvedRecipes[i] != null) {
                for (FluidStack output : RecipeHelper.getOutputFluids(resolvedRecipes[i])) {
                    consumeIntoFluidHeadroom(headroom, emptyTankCapacities, output);
                }
            }
        }
        for (FluidStack output : candidateOutputs) {
            if (!consumeIntoFluidHeadroom(headroom, emptyTankCapacities, output)) return false;
        }
        return true;
    }

    /**
     * Fills headroom first, then takes whole empty tanks from the front of the list, with any
     * leftover becoming headroom for this fluid. Example: water headroom 500, output 3000, one
     * empty tank of 8000. 500 fits in headroom, the tank takes 2500, and 5500 is added as water
     * headroom.
     */
    private static boolean consumeIntoFluidHeadroom(Map<Fluid, Long> headroom, List<Long> emptyTankCapacities,
                                                    FluidStack output) {
        Fluid fluid = output.getFluid();
        long remaining = output.getAmount();
        long existing = headroom.getOrDefault(fluid, 0L);
        long used = Math.min(existing, remaining);
        existing -= used;
        remaining -= used;
        headroom.put(fluid, existing);

        while (remaining > 0) {
            if (emptyTankCapacities.isEmpty()) return false;
            long capacity = emptyTankCapacities.remove(0);
            long chunk = Math.min(capacity, remaining);
            remaining -= chunk;
            long leftover = capacity - chunk;
            if (leftover > 0) headroom.merge(fluid, leftover, Long::sum);
        }
        return true;
    }

    /**
     * Counts slots and stored contents rather than amounts: the check passes if occupied plus
     * reserved plus needed distinct fluids fits in the total. Example: 4 slots, 1 occupied, 1
     * reserved, 2 needed gives 4, which passes.
     */
    protected boolean hasApproximateFluidRoom(IRecipeLogicMachine machine, GTRecipe candidate, int excludeIndex,
                                               @Nullable GTRecipe pendingHostRecipe) {
        int totalSlots = 0;
        int occupied = 0;
        for (IRecipeHandler<?> handler : machine.getCapabilitiesFlat(IO.OUT, FluidRecipeCapability.CAP)) {
            int size = handler.getSize();
            if (size > 0) totalSlots += size;
            occupied += handler.getContents().size();
        }
        // As with items, handlers that report no slots mean the check passes.
        if (totalSlots <= 0) return true;
        int needed = distinctFluidOutputCount(candidate);
        int reserved = pendingHostRecipe == null ? 0 : distinctFluidOutputCount(pendingHostRecipe);
        for (int i = 0; i < maxThreads; i++) {
            if (i != excludeIndex && resolvedRecipes[i] != null) {
                reserved += distinctFluidOutputCount(resolvedRecipes[i]);
            }
        }
        return occupied + reserved + needed <= totalSlots;
    }

    /**
     * Fluids are counted once each, however many outputs of the same fluid a recipe has.
     */
    protected static int distinctFluidOutputCount(GTRecipe recipe) {
        return (int) RecipeHelper.getOutputFluids(recipe).stream()
                .map(FluidStack::getFluid)
                .distinct()
                .count();
    }

    /**
     * Resetting the chance caches keeps one recipe's chance state from carrying into the next
     * recipe on this slot.
     */
    protected void clearSlot(int i) {
        resolvedRecipes[i] = null;
        progress[i] = 0;
        duration[i] = 0;
        chanceCaches[i].values().forEach(Object2IntMap::clear);
        threadPreviewSlots.setStackInSlot(i, ItemStack.f_41583_);
    }

    protected String describeThread(int i) {
        GTRecipe recipe = resolvedRecipes[i];
        if (recipe == null) return "idle";
        // Shows ticks done over total, such as 12/100, for the slot's label.
        return progress[i] + "/" + duration[i];
    }

    @Nullable
    @Override
    public IFancyConfigurator getConfigurator() {
        // The configurator builds a new widget tree each time createConfigurator is called.
        return new IFancyConfigurator() {

            @Override
            public Component getTitle() {
                return Component.m_237113_("Recipe Threading");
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

    /** Max columns in the grid layout (keeps the UI wide rather than a single tall column). */
    private static final int THREAD_GRID_COLUMNS = 3;
    /** Width of one thread cell in the grid. */
    private static final int THREAD_CELL_WIDTH = 56;
    /** Height of one thread cell row in the grid. */
    private static final int THREAD_CELL_HEIGHT = 20;

    public Widget createUIWidget() {
        // Lay out the thread previews as a compact grid so the panel width is split across
        // columns instead of being squeezed into a single tall column. Each cell shows a
        // preview slot followed by its 'idle'/'progress' label.
        int headerHeight = 40;
        // Uses up to three columns, with just enough rows for every slot. With maxThreads 4, that
        // gives 3 columns and 2 rows, a grid 168 wide, and a panel 188 wide and 90 high.
        int columns = Math.min(THREAD_GRID_COLUMNS, maxThreads);
        int rows = (maxThreads + columns - 1) / columns;
        int gridWidth = columns * THREAD_CELL_WIDTH;

        WidgetGroup group = new WidgetGroup(0, 0, 20 + gridWidth,
                headerHeight + rows * THREAD_CELL_HEIGHT + 10);
        group.addWidget(new LabelWidget(10, 5,
                () -> "Recipe Threading - " + configuredThreads + "/" + maxThreads + " active"));
        // The input's bounds match the clamp in setConfiguredThreads; edits go through that
        // setter, so invalid values never reach the field.
        group.addWidget(new IntInputWidget(10, 18, gridWidth, 16, () -> configuredThreads, this::setConfiguredThreads)
                .setMin(1)
                .setMax(maxThreads));
        for (int i = 0; i < maxThreads; i++) {
            final int slot = i;
            // Slot indices fill rows left to right. With 3 columns, slot 3 lands in column 0 of
            // row 1, at x 10 and y 60.
            int col = i % columns;
            int row = i / columns;
            int x = 10 + col * THREAD_CELL_WIDTH;
            int y = headerHeight + row * THREAD_CELL_HEIGHT;
            // The two false flags appear to disable player interaction, which leaves the slot as a
            // preview only.
            group.addWidget(new SlotWidget(threadPreviewSlots, slot, x, y, false, false));
            // Each label is a supplier, so it rereads the slot's state each time it is shown
            // rather than keeping a snapshot.
            group.addWidget(new LabelWidget(x + 20, y + 5, () -> describeThread(slot)));
        }
        return group;
    }
}
