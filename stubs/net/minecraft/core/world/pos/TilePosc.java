// Stand-in for the game's TilePosc (written from the mods' callers): a read-only block position.
package net.minecraft.core.world.pos;

public interface TilePosc {
    int x();

    int y();

    int z();
}
