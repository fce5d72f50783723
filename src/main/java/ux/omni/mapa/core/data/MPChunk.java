package ux.omni.mapa.core.data;

import java.util.Arrays;

/**
 * What a layer sees of one chunk, per column (index z * 16 + x): the block drawn, the height above
 * it (-1: nothing, drawn transparent), the depth of fluid over the ground, and the block light
 * above it.
 */
public final class MPChunk {
    public final int[] blockId = new int[256];
    public final int[] blockMeta = new int[256];
    public final int[] height = new int[256];
    public final int[] fluidDepth = new int[256];
    public final int[] blockLight = new int[256];

    public MPChunk() {
        Arrays.fill(height, -1);
    }

    public void set(int x, int z, int id, int meta, int height, int fluidDepth, int blockLight) {
        int i = z * 16 + x;
        this.blockId[i] = id;
        this.blockMeta[i] = meta;
        this.height[i] = height;
        this.fluidDepth[i] = fluidDepth;
        this.blockLight[i] = blockLight;
    }
}
