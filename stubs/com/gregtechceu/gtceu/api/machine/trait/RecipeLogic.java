package com.gregtechceu.gtceu.api.machine.trait;
// Stand-in for GTCEu's RecipeLogic: runs the machine's own recipes, one at a time.

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.RecipeHelper;

import java.util.HashMap;
import java.util.Locale;

public class RecipeLogic {

    public enum Status {
        IDLE, WORKING, WAITING, SUSPEND;

        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final IRecipeLogicMachine machine;
    private Status status = Status.IDLE;
    private GTRecipe lastRecipe;
    private int progress, duration;
    private boolean workingEnabled = true, suspendAfterFinish;

    public RecipeLogic(IRecipeLogicMachine machine) {
        this.machine = machine;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isWorking() {
        return status == Status.WORKING;
    }

    public boolean isSuspend() {
        return status == Status.SUSPEND;
    }

    public GTRecipe getLastRecipe() {
        return lastRecipe;
    }

    /** False suspends the machine; true lets it go on with its recipe, or search again. */
    public void setWorkingEnabled(boolean enabled) {
        workingEnabled = enabled;
        status = !enabled ? Status.SUSPEND : duration > 0 ? Status.WORKING : Status.IDLE;
    }

    public void setSuspendAfterFinish(boolean suspendAfterFinish) {
        this.suspendAfterFinish = suspendAfterFinish;
    }

    /** Takes the recipe's inputs and starts it. */
    public void setupRecipe(GTRecipe recipe) {
        if (!RecipeHelper.handleRecipeIO(machine, recipe, IO.IN, new HashMap<>()).isSuccess()) return;
        lastRecipe = recipe;
        progress = 0;
        duration = Math.max(1, recipe.duration);
        status = Status.WORKING;
    }

    /** Host side: one machine tick. */
    public void serverTick() {
        if (status == Status.IDLE) {
            // Walks every recipe of the type in the recipe manager's order and starts the first
            // that fits, where GTCEu searches through its recipe lookup.
            for (GTRecipe recipe : GTCEu.getMinecraftServer().m_129894_().m_44013_(machine.getRecipeType())) {
                GTRecipe modified = machine.fullModifyRecipe(recipe);
                if (modified != null && RecipeHelper.matchContents(machine, modified).isSuccess()
                        && RecipeHelper.checkConditions(modified, this).isSuccess()) {
                    setupRecipe(modified);
                    return;
                }
            }
        } else if (status == Status.WORKING || status == Status.WAITING) {
            boolean powered = RecipeHelper.handleTickRecipeIO(machine, lastRecipe, IO.IN, new HashMap<>()).isSuccess();
            // Progress is kept while waiting for power, where GTCEu's logic by default lets it
            // fall back while waiting.
            status = powered ? Status.WORKING : Status.WAITING;
            if (powered && ++progress >= duration) {
                RecipeHelper.handleRecipeIO(machine, lastRecipe, IO.OUT, new HashMap<>());
                progress = duration = 0;
                status = suspendAfterFinish || !workingEnabled ? Status.SUSPEND : Status.IDLE;
                suspendAfterFinish = false;
            }
        }
    }
}
