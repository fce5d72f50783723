package ux.omni.vanillalib.api.world;

/**
 * The position of one block.
 */
public class BlockPos extends Vec3i {
    /**
     * Equality and hash come from Vec3i, so a BlockPos equals any Vec3i with the same coordinates.
     */
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }
}
