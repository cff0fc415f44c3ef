package com.lowdragmc.lowdraglib.gui.widget;
// Stand-in for LDLib's SlotWidget: shows one slot of an item transfer.

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.ResourceTexture;
import com.lowdragmc.lowdraglib.misc.ItemStackTransfer;

import net.minecraft.world.item.ItemStack;

public class SlotWidget extends Widget {

    public static final IGuiTexture ITEM_SLOT_TEXTURE = new ResourceTexture("ldlib:textures/gui/slot.png");

    protected final ItemStackTransfer transfer;
    protected final int slot;
    /**
     * These flags are only stored; no click moves items here, while LDLib applies them to slot
     * clicks.
     */
    public final boolean canTake, canPut;
    protected IGuiTexture backgroundTexture = ITEM_SLOT_TEXTURE;

    public SlotWidget(ItemStackTransfer transfer, int slot, int x, int y, boolean canTake, boolean canPut) {
        super(x, y, 18, 18);
        this.transfer = transfer;
        this.slot = slot;
        this.canTake = canTake;
        this.canPut = canPut;
    }

    /**
     * The texture is only stored and never drawn, unlike LDLib, which draws it behind the slot.
     */
    public SlotWidget setBackgroundTexture(IGuiTexture texture) {
        this.backgroundTexture = texture;
        return this;
    }

    /** Host side: the stack it shows. */
    public ItemStack getItem() {
        return transfer.getStackInSlot(slot);
    }
}
