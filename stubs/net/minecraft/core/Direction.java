package net.minecraft.core;
// Stand-in for Minecraft's Direction: the six sides of a block.

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
