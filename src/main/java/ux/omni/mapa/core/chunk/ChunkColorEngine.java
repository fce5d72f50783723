package ux.omni.mapa.core.chunk;

import ux.omni.mapa.client.platform.BlockAccess;
import ux.omni.mapa.core.data.MPChunk;

/**
 * The colour of one map pixel: the block's colour from BlockAccess, darker under deeper fluid,
 * shaded by slope (brighter where the column is higher than the one north of it, darker where
 * lower), and with block light dimmed by darkness for the night and cave layers.
 */
public class ChunkColorEngine {
    public int getColor(int x, int z, MPChunk chunk, boolean useBlockLight) {
        int i = z * 16 + x;
        int h = chunk.height[i];
        if (h < 0) return 0;

        float f = 0.86f;
        if (chunk.fluidDepth[i] > 0) {
            f = Math.max(0.5f, 1.0f - chunk.fluidDepth[i] * 0.04f);
        } else if (z > 0 && chunk.height[i - 16] >= 0) {
            int north = chunk.height[i - 16];
            if (h > north) f = 1.0f;
            else if (h < north) f = 0.71f;
        }
        // Unlit ground keeps a quarter of its brightness so the shape stays readable at night.
        if (useBlockLight) f *= 0.25f + 0.75f * chunk.blockLight[i] / 15.0f;

        int c = BlockAccess.get().getColor(chunk.blockId[i], chunk.blockMeta[i]);
        int r = (int) (((c >> 16) & 0xFF) * f);
        int g = (int) (((c >> 8) & 0xFF) * f);
        int b = (int) ((c & 0xFF) * f);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
