/*
 * Read-only block lookup by position (block, metadata, tile entity), with an int-coordinate
 * shortcut that wraps the coordinates in a BlockPos.
 */
package ux.omni.vanillalib.api.world;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;

public interface LevelView {
    Block<?> getBlock(BlockPos pos);
    int getBlockMetadata(BlockPos pos);
    TileEntity getTileEntity(BlockPos pos);
    
    default Block<?> getBlock(int x, int y, int z) {
        return getBlock(new BlockPos(x, y, z));
    }
}
