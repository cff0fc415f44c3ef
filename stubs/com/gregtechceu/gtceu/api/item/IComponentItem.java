package com.gregtechceu.gtceu.api.item;
// Stand-in for GTCEu's IComponentItem: an item that takes behaviour components.

import com.gregtechceu.gtceu.api.item.component.IItemComponent;

public interface IComponentItem {

    void attachComponents(IItemComponent... components);
}
