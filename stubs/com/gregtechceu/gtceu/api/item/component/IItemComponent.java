package com.gregtechceu.gtceu.api.item.component;
// Stand-in for GTCEu's IItemComponent: a behaviour attached to a ComponentItem.

public interface IItemComponent {
}
