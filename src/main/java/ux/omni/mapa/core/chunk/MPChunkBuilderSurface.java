package ux.omni.mapa.core.chunk;

import ux.omni.mapa.client.platform.BlockAccess;
import ux.omni.mapa.core.data.MPChunk;
import ux.omni.mapa.core.data.MPCoord;

/**
 * Sees each column from the sky: the topmost solid or fluid block (a snow layer on it wins), the
 * depth of fluid over the ground, and the block light just above.
 */
public class MPChunkBuilderSurface implements MPChunkBuilder {
    @Override
    public MPChunk build(MPCoord coord, ChunkWrapper w) {
        MPChunk chunk = new MPChunk();
        BlockAccess access = BlockAccess.get();
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                int top = w.getTopSolidBlockY(x, z);
                if (top <= 0) continue;
                int above = Math.min(top, w.worldHeight - 1);
                int y = top - 1;
                int id = w.getBlockId(x, y, z);
                int meta = w.getBlockMeta(x, y, z);
                int depth = 0;
                if (top < w.worldHeight && access.isBlock(w.getBlockId(x, top, z), BlockAccess.BlockIdentifier.SNOW)) {
                    id = w.getBlockId(x, top, z);
                    meta = w.getBlockMeta(x, top, z);
                } else {
                    while (y - depth > 0 && access.isFluid(w.getBlockId(x, y - depth, z))) depth++;
                }
                chunk.set(x, z, id, meta, top, depth, w.getBlockLight(x, above, z));
            }
        }
        return chunk;
    }
}
