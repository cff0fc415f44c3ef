package net.minecraft.world.level;
// Stand-in for Minecraft's Level: it holds machines by position and ticks them.

import com.gregtechceu.gtceu.api.machine.MetaMachine;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class Level {

    /** Host side. */
    public final Map<BlockPos, MetaMachine> machines = new LinkedHashMap<>();

    /** Host side: one game tick, every machine once. */
    public void tick() {
        for (MetaMachine machine : machines.values().toArray(MetaMachine[]::new)) {
            machine.tick();
        }
    }

    /** Host side. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }
}
