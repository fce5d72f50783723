/*
 * Paints one chunk's 16 by 16 block colors into its region's pixel buffer, one color per column,
 * using a single shared color engine.
 */
package ux.omni.mapa.core.chunk;

import ux.omni.mapa.core.data.MPChunk;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPRegionPixelData;

public class ChunkRenderer {
    private static final ChunkColorEngine colorEngine = new ChunkColorEngine();

    public static void render(MPRegionPixelData region, MPCoord chunkCoord, MPChunk chunk, boolean useBlockLight) {
        // A missing chunk leaves the region's pixels unchanged.
        if (chunk == null) return;

        int[] pixels = region.getPixels();
        // A region is 32 chunks wide, so & 31 gives the chunk's slot even for negatives: chunk x
        // 35 gives slot 3, offset 48, and -1 gives slot 31.
        int regionBlockOffsetX = (chunkCoord.x & 31) * 16;
        int regionBlockOffsetZ = (chunkCoord.z & 31) * 16;

        for (int localZ = 0; localZ < 16; localZ++) {
            // Row stride 512 is 32 chunks times 16 pixels, one pixel per block.
            int pixelRow = (regionBlockOffsetZ + localZ) * 512;
            for (int localX = 0; localX < 16; localX++) {
                int color = colorEngine.getColor(localX, localZ, chunk, useBlockLight);
                pixels[pixelRow + regionBlockOffsetX + localX] = color;
            }
        }
    }
}
