package com.gregtechceu.gtceu.api.machine;
// Stand-in (host side) for a plain electric GTCEu recipe machine: slots, tanks, an energy buffer, a voltage.

import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableEnergyContainer;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableFluidTank;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableItemStackHandler;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class ElectricRecipeMachine extends MetaMachine implements IRecipeLogicMachine {

    public final GTRecipeType recipeType;
    public final long voltage;
    public final NotifiableItemStackHandler importItems, exportItems;
    public final NotifiableFluidTank importFluids, exportFluids;
    public final NotifiableEnergyContainer energyContainer;
    /** Every handler of the machine; more may be added. */
    public final List<IRecipeHandler<?>> handlers = new ArrayList<>();
    private final RecipeLogic recipeLogic = new RecipeLogic(this);

    public ElectricRecipeMachine(Level level, BlockPos pos, GTRecipeType recipeType, long voltage, int slots, int tanks) {
        super(level, pos);
        this.recipeType = recipeType;
        this.voltage = voltage;
        importItems = new NotifiableItemStackHandler(slots, IO.IN);
        exportItems = new NotifiableItemStackHandler(slots, IO.OUT);
        importFluids = new NotifiableFluidTank(tanks, 16000, IO.IN);
        exportFluids = new NotifiableFluidTank(tanks, 16000, IO.OUT);
        energyContainer = new NotifiableEnergyContainer(voltage * 1000);
        handlers.addAll(List.of(importItems, exportItems, importFluids, exportFluids, energyContainer));
    }

    @Override
    public RecipeLogic getRecipeLogic() {
        return recipeLogic;
    }

    @Override
    public GTRecipeType getRecipeType() {
        return recipeType;
    }

    @Override
    public GTRecipe fullModifyRecipe(GTRecipe recipe) {
        // Passes a recipe unchanged when its EU/t is at or under the voltage and rejects it
        // otherwise, with no overclocking, unlike GTCEu's tiered machines, which modify the recipe
        // for their tier.
        return recipe.eut > voltage ? null : recipe;
    }

    @Override
    public List<IRecipeHandler<?>> getCapabilitiesFlat(IO io, RecipeCapability<?> capability) {
        return handlers.stream()
                .filter(handler -> handler.getHandlerIO() == io && handler.getCapability() == capability)
                .toList();
    }

    @Override
    public MetaMachine self() {
        return this;
    }

    @Override
    public IEnergyContainer getEnergyContainer(Direction side) {
        return energyContainer;
    }

    /** Its recipe logic first, then its subscriptions. */
    @Override
    public void tick() {
        recipeLogic.serverTick();
        super.tick();
    }
}
