package net.minecraft.world.item;
// Stand-in for Minecraft's ItemStack: an item and a count; an electric item's stack keeps its charge.

public class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private final int count;
    /** Host side: the stored charge of an electric item (the game keeps it in the stack's tag). */
    public long charge;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        return item;
    }

    public int m_41741_() {
        return item == null ? 64 : item.getMaxStackSize();
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** Host side: the same item, charge included, with another count. */
    public ItemStack copyWithCount(int count) {
        if (count <= 0) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.charge = charge;
        return copy;
    }

    public ItemStack copy() {
        return copyWithCount(m_41613_());
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item;
    }
}
