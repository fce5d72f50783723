package ux.omni.mapa.client;

import ux.omni.mapa.client.platform.BlockAccess;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.core.chunk.ChunkWrapper;
import ux.omni.mapa.core.chunk.MPChunkBuilder;
import ux.omni.mapa.core.data.MPChunk;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPEntity;

/**
 * Sees each column from the player's height down: past the solid ceiling, through the open space,
 * to the floor. Columns with no open space under the player stay empty.
 */
public class MPChunkBuilderCave implements MPChunkBuilder {
    @Override
    public MPChunk build(MPCoord coord, ChunkWrapper w) {
        MPChunk chunk = new MPChunk();
        BlockAccess access = BlockAccess.get();
        MPEntity player = ClientWorldAccess.get().getPlayer();
        // With no player, the scan starts at y 64. The clamp keeps the start within 1 ..
        // worldHeight - 1, so a player at y 300 in a 256-high world starts at 255.
        int start = player == null ? 64 : (int) Math.floor(player.y);
        start = Math.max(1, Math.min(start, w.worldHeight - 1));
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                // The first loop steps down through the solid ceiling. The second steps through
                // open, non-fluid space and stops on the floor or on a fluid.
                int y = start;
                while (y > 0 && access.blocksMovement(w.getBlockId(x, y, z))) y--;
                while (y > 0 && !access.blocksMovement(w.getBlockId(x, y, z)) && !access.isFluid(w.getBlockId(x, y, z))) y--;
                // The scan reached the bottom, so the column has no floor and stays empty.
                if (y <= 0) continue;
                // Light is read from the block above the floor, capped at the top layer.
                int above = Math.min(y + 1, w.worldHeight - 1);
                chunk.set(x, z, w.getBlockId(x, y, z), w.getBlockMeta(x, y, z), y + 1, 0, w.getBlockLight(x, above, z));
            }
        }
        return chunk;
    }
}
