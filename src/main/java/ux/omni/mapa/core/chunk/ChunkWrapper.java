package ux.omni.mapa.core.chunk;

/**
 * A chunk as the map builders read it, in local coordinates (x, z 0..15). The chunk itself is the
 * platform's own object, kept typed by each subclass.
 */
public abstract class ChunkWrapper {
    public final int worldHeight;

    protected ChunkWrapper(Object chunk, int worldHeight) {
        this.worldHeight = worldHeight;
    }

    /**
     * The y just above the topmost solid or fluid block of the column, -1 when there is none.
     */
    public abstract int getTopSolidBlockY(int x, int z);

    public abstract int getBlockId(int lx, int y, int lz);

    public abstract int getBlockMeta(int lx, int y, int lz);

    public abstract int getBlockLight(int lx, int y, int lz);

    public abstract int getSkyLight(int lx, int y, int lz);
}
