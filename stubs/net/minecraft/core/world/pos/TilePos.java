// Stand-in for the game's TilePos (written from the mods' callers): a block position with fields.
package net.minecraft.core.world.pos;

public class TilePos implements TilePosc {
    public int x, y, z;

    public TilePos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override public int x() { return x; }
    @Override public int y() { return y; }
    @Override public int z() { return z; }
}
