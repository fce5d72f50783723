// Stand-in for the game's light lookup used while building chunk meshes (written from the mods'
// callers): positions relative to an offset, answered from the world.
package net.minecraft.client.render;

import net.minecraft.core.block.Block;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class LightingCache {
    private final World world;
    private final TilePos offset;
    private final TilePos queryPos = new TilePos(0, 0, 0);

    public LightingCache(World world, int offsetX, int offsetY, int offsetZ) {
        this.world = world;
        this.offset = new TilePos(offsetX, offsetY, offsetZ);
    }

    /** Sky and block light (as a light index) of the block at offset + (relX, relY, relZ). */
    public byte getLightIndex(int relX, int relY, int relZ) {
        queryPos.x = offset.x + relX;
        queryPos.y = offset.y + relY;
        queryPos.z = offset.z + relZ;
        Block<?> block = world.getBlock(queryPos.x, queryPos.y, queryPos.z);
        return world.getLightIndex(queryPos, block == null ? 0 : block.emission);
    }
}
