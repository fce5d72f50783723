package ux.omni.mapa.core.data;

/**
 * An immutable x/z pair (a chunk or a region) that packs into one long key: x in the high 32
 * bits, z in the low 32 bits.
 */
public final class MPCoord {
    public final int x;
    public final int z;

    private MPCoord(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public static MPCoord from(int x, int z) {
        return new MPCoord(x, z);
    }

    public static MPCoord fromKey(long key) {
        return new MPCoord((int) (key >> 32), (int) key);
    }

    /**
     * The chunk holding a block; the shift floors, so block -1 is in chunk -1.
     */
    public static MPCoord chunkOfBlock(int blockX, int blockZ) {
        return new MPCoord(blockX >> 4, blockZ >> 4);
    }

    /**
     * The region (32 x 32 chunks) holding this chunk; chunk -1 is in region -1.
     */
    public MPCoord regionOfChunk() {
        return new MPCoord(x >> 5, z >> 5);
    }

    public long key() {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MPCoord c && c.x == x && c.z == z;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(key());
    }

    @Override
    public String toString() {
        return x + "," + z;
    }
}
