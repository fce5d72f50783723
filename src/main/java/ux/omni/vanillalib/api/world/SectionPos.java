/*
 * Section coordinates for 16-block cubes. Shifts by 4 convert block to section and back, flooring
 * negatives (block -1 is section -1), and the three coordinates pack into one long.
 */
package ux.omni.vanillalib.api.world;

public record SectionPos(int x, int y, int z) {

    public static int blockToSectionCoord(int blockCoord) {
        return blockCoord >> 4;
    }

    public static int sectionToBlockCoord(int sectionCoord) {
        return sectionCoord << 4;
    }

    public static long asLong(int x, int y, int z) {
        long packed = 0L;
        // x fills bits 42 to 63, z bits 20 to 41 and y bits 0 to 19; bits above each field's width
        // are masked off.
        packed |= ((long) (x & 0x3FFFFF) << 42);
        packed |= ((long) (y & 0xFFFFF) << 0);
        packed |= ((long) (z & 0x3FFFFF) << 20);
        return packed;
    }

    public long asLong() {
        return asLong(x, y, z);
    }

    public int minBlockX() {
        return sectionToBlockCoord(x);
    }

    public int minBlockY() {
        return sectionToBlockCoord(y);
    }

    public int minBlockZ() {
        return sectionToBlockCoord(z);
    }

    public ChunkPos chunk() {
        return new ChunkPos(x, z);
    }
}
