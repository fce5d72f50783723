// Stand-in for the game's Side (written from the mods' callers): the six faces of a block.
package net.minecraft.core.util.helper;

public enum Side {
    BOTTOM, TOP, NORTH, SOUTH, WEST, EAST
}
