package com.gregtechceu.gtceu.api.capability.recipe;
// Stand-in for GTCEu's IO: whether a handler takes inputs or receives outputs.

public enum IO {
    IN, OUT
}
