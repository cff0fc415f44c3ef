package com.gregtechceu.gtceu.client.renderer.cover;
// Stand-in for GTCEu's ICoverRenderer: how a cover is drawn; nothing is drawn here.

public interface ICoverRenderer {
}
