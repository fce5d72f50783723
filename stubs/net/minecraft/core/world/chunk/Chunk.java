// Stand-in for the game's Chunk (written from the mods' callers): a 16 x 16 column of blocks the
// world's full height, with a height map and the light-giving blocks it holds. Its blocks carry no
// metadata.
package net.minecraft.core.world.chunk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.world.World;

public class Chunk {
    public static final int HEIGHT = 256;

    public final int xPosition, zPosition;
    /** The world the chunk is loaded in; null for chunks a generator made on its own. */
    public World world;

    private final byte[] blocks = new byte[16 * 16 * HEIGHT];
    /** Per column, one above the highest non-air block (0 for an empty column). */
    private final int[] heightMap = new int[256];
    /** Light-giving blocks as {world x, y, world z, level}. */
    private final List<int[]> emitters = new ArrayList<>();

    public Chunk(int xPosition, int zPosition) {
        this.xPosition = xPosition;
        this.zPosition = zPosition;
    }

    private static int index(int x, int y, int z) {
        return x << 12 | z << 8 | y;
    }

    public int getBlockID(int x, int y, int z) {
        return y < 0 || y >= HEIGHT ? 0 : blocks[index(x, y, z)] & 0xFF;
    }

    public int getBlockMetadata(int x, int y, int z) {
        return 0;
    }

    public void setBlockID(int x, int y, int z, int id) {
        blocks[index(x, y, z)] = (byte) id;

        int column = z << 4 | x;
        if (id != 0 && y >= heightMap[column]) heightMap[column] = y + 1;
        if (id == 0 && y == heightMap[column] - 1) {
            int h = y;
            while (h > 0 && getBlockID(x, h - 1, z) == 0) h--;
            heightMap[column] = h;
        }

        int wx = xPosition << 4 | x, wz = zPosition << 4 | z;
        emitters.removeIf(e -> e[0] == wx && e[1] == y && e[2] == wz);
        Block<?> block = Blocks.getBlock(id);
        if (block != null && block.emission > 0) emitters.add(new int[]{wx, y, wz, block.emission});
    }

    /** Sets y from..to-1 of a column to a block that gives off no light, as one call per block would. */
    public void fillColumn(int x, int z, int from, int to, int id) {
        if (from >= to) return;
        Arrays.fill(blocks, index(x, from, z), index(x, from, z) + to - from, (byte) id);
        if (id != 0 && to > heightMap[z << 4 | x]) heightMap[z << 4 | x] = to;
    }

    public int getHeightValue(int x, int z) {
        return heightMap[z << 4 | x];
    }

    /** Sky light is 15 at and above the height map and 0 below it. */
    public int getBrightness(LightLayer layer, int x, int y, int z) {
        if (layer == LightLayer.Sky) return y >= getHeightValue(x, z) ? 15 : 0;
        int wx = xPosition << 4 | x, wz = zPosition << 4 | z;
        return world != null ? world.getBlockLight(wx, y, wz) : blockLightAt(wx, y, wz);
    }

    /** Brightest light this chunk's blocks cast at a world position: level less the steps taken. */
    public int blockLightAt(int x, int y, int z) {
        int light = 0;
        for (int[] e : emitters) {
            int l = e[3] - Math.abs(e[0] - x) - Math.abs(e[1] - y) - Math.abs(e[2] - z);
            if (l > light) light = l;
        }
        return light;
    }
}
