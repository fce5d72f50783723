/*
 * Places a block with metadata at a position; the three-argument form passes 3 as the flags value.
 */
package ux.omni.vanillalib.api.world;

import net.minecraft.core.block.Block;

public interface LevelWriter {
    boolean setBlock(BlockPos pos, Block<?> block, int metadata, int flags);
    
    default boolean setBlock(BlockPos pos, Block<?> block, int metadata) {
        return setBlock(pos, block, metadata, 3);
    }
}
