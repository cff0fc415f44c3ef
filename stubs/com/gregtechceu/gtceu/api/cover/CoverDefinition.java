package com.gregtechceu.gtceu.api.cover;
// Stand-in for GTCEu's CoverDefinition: a cover's id, how to make it and how it is drawn.

import com.gregtechceu.gtceu.api.capability.ICoverable;
import com.gregtechceu.gtceu.client.renderer.cover.ICoverRenderer;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class CoverDefinition {

    public final ResourceLocation id;
    private final CoverBehaviourProvider provider;
    public final Supplier<Supplier<ICoverRenderer>> renderer;

    public CoverDefinition(ResourceLocation id, CoverBehaviourProvider provider,
                           Supplier<Supplier<ICoverRenderer>> renderer) {
        this.id = id;
        this.provider = provider;
        this.renderer = renderer;
    }

    /** Host side: the cover for a holder and side. */
    public CoverBehavior createCoverBehavior(ICoverable holder, Direction side) {
        return provider.create(this, holder, side);
    }

    @FunctionalInterface
    public interface CoverBehaviourProvider {
        CoverBehavior create(CoverDefinition definition, ICoverable coverable, Direction side);
    }
}
