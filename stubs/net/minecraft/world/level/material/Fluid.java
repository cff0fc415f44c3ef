package net.minecraft.world.level.material;
// Stand-in for Minecraft's Fluid: a named fluid with its bucket item.

import net.minecraft.world.item.Item;

public class Fluid {

    public final String name;
    public final Item bucket;

    /** Host side. */
    public Fluid(String name) {
        this.name = name;
        this.bucket = new Item(name + " bucket");
    }

    @Override
    public String toString() {
        return name;
    }
}
