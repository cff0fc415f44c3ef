package com.gregtechceu.gtceu.client.renderer.cover;
// Stand-in for GTCEu's SimpleCoverRenderer: holds the cover's texture; draws nothing.

import net.minecraft.resources.ResourceLocation;

public class SimpleCoverRenderer implements ICoverRenderer {

    public final ResourceLocation texture;

    public SimpleCoverRenderer(ResourceLocation texture) {
        this.texture = texture;
    }
}
