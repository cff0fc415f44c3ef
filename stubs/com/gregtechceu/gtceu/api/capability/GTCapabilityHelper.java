/*
 * Only BatteryItem stacks count as electric here; GTCEu itself reads the stack's electric-item
 * capability.
 */
package com.gregtechceu.gtceu.api.capability;
// Stand-in for GTCEu's GTCapabilityHelper: finds a stack's battery and a machine's energy container.

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.common.item.BatteryItem;
import com.gregtechceu.gtceu.common.item.ElectricItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GTCapabilityHelper {

    public static IElectricItem getElectricItem(ItemStack stack) {
        return stack.m_41720_() instanceof BatteryItem battery ? new ElectricItem(battery, stack) : null;
    }

    public static IEnergyContainer getEnergyContainer(Level level, BlockPos pos, Direction side) {
        MetaMachine machine = MetaMachine.getMachine(level, pos);
        return machine == null ? null : machine.getEnergyContainer(side);
    }
}
