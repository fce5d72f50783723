/*
 * Stores a fixed-size box of block ids and metadata in two flat arrays and serves them through
 * LevelView. setBlock and both getters go through getIndex, which turns x, y, z into an array slot
 * and returns -1 outside the box. Writes outside the box are therefore dropped, and reads there
 * give null for the block and 0 for metadata. Tile entities are kept in a separate map keyed by
 * position.
 */
package ux.omni.vanillalib.api.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;

public class Schematic implements LevelView {

    private final Vec3i size;
    private final short[] blocks;
    private final byte[] metadata;
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();

    public Schematic(int width, int height, int length) {
        this.size = new Vec3i(width, height, length);
        this.blocks = new short[width * height * length];
        this.metadata = new byte[width * height * length];
    }

    public void setBlock(int x, int y, int z, Block<?> block, int meta) {
        int index = getIndex(x, y, z);
        if (index >= 0 && index < blocks.length) {
            // Ids are narrowed to short and metadata to byte, read back unsigned (0 to 255).
            blocks[index] = (short) block.id();
            this.metadata[index] = (byte) meta;
        }
    }

    @Override
    public Block<?> getBlock(BlockPos pos) {
        int index = getIndex(pos.getX(), pos.getY(), pos.getZ());
        if (index >= 0 && index < blocks.length) {
            // The stored short is used directly as the index into blocksList.
            return Blocks.blocksList[blocks[index]];
        }
        return null;
    }

    @Override
    public int getBlockMetadata(BlockPos pos) {
        int index = getIndex(pos.getX(), pos.getY(), pos.getZ());
        return (index >= 0 && index < metadata.length) ? metadata[index] & 0xFF : 0;
    }

    @Override
    public TileEntity getTileEntity(BlockPos pos) {
        return tileEntities.get(pos);
    }

    private int getIndex(int x, int y, int z) {
        // A coordinate outside the size would alias another cell (x = width is the next row).
        if (x < 0 || y < 0 || z < 0 || x >= size.getX() || y >= size.getY() || z >= size.getZ()) return -1;
        // Layout is y first, then z, then x. In a box 4 wide, 2 tall and 3 long, (1, 1, 2) maps to
        // (1*3+2)*4+1 = 21 of 24 slots.
        return (y * size.getZ() + z) * size.getX() + x;
    }

    public Vec3i getSize() {
        return size;
    }
}
