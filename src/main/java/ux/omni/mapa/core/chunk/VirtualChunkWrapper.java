/*
 * Adapts a game Chunk to ChunkWrapper: block ids, metadata and both light layers are passed
 * straight through, and the top surface of a column is found by scanning its blocks downward.
 */
package ux.omni.mapa.core.chunk;

import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.world.chunk.Chunk;

import ux.omni.mapa.client.platform.BlockAccess;

public class VirtualChunkWrapper extends ChunkWrapper {

    private final Chunk chunk;

    public VirtualChunkWrapper(Chunk chunk) {
        super(chunk, 256);
        this.chunk = chunk;
    }

    @Override
    public int getTopSolidBlockY(int x, int z) {
        // Scan down from just above the height map for the first non-glass solid or fluid block
        int heightVal = chunk.getHeightValue(x & 15, z & 15);
        // Starting two above the height value catches blocks just over it, and the clamp keeps the
        // first read inside the world height.
        int startY = Math.min(heightVal + 2, this.worldHeight - 1);

        // Masking turns world coordinates into local 0 to 15 offsets, so callers may pass either.
        int lx = x & 15;
        int lz = z & 15;
        BlockAccess access = BlockAccess.get();

        // The loop stops before y 0, so the bottom layer is never tested; -1 means no matching
        // block was found.
        for (int y = startY; y > 0; y--) {
            int id = chunk.getBlockID(lx, y, lz);
            if (!access.isBlock(id, BlockAccess.BlockIdentifier.GLASS)) {
                // Returns the y just above the hit block, the first free level; glass is skipped
                // so the scan sees through it.
                if (access.blocksMovement(id) || access.isFluid(id)) return y + 1;
            }
        }
        return -1;
    }

    @Override public int getBlockId(int lx, int y, int lz) { return chunk.getBlockID(lx, y, lz); }
    @Override public int getBlockMeta(int lx, int y, int lz) { return chunk.getBlockMetadata(lx, y, lz); }
    @Override public int getBlockLight(int lx, int y, int lz) { return chunk.getBrightness(LightLayer.Block, lx, y, lz); }
    @Override public int getSkyLight(int lx, int y, int lz) { return chunk.getBrightness(LightLayer.Sky, lx, y, lz); }
}
