/*
 * Answers the map's block queries from the game's block registry: a color per block id and
 * metadata, whether a block is liquid, and whether it blocks motion, with three generic
 * identifiers bound to game block ids.
 */
package ux.omni.mapa;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.MaterialColor;

import ux.omni.mapa.client.platform.BlockAccess;

public class BTABlockAccess extends BlockAccess {

    public BTABlockAccess() {
        registerBlockIdentifier(BlockIdentifier.GLASS, Blocks.GLASS.id());
        registerBlockIdentifier(BlockIdentifier.GRASS, Blocks.GRASS.id());
        // Snow is identified by the snow layer block
        registerBlockIdentifier(BlockIdentifier.SNOW, Blocks.LAYER_SNOW.id());
    }

    @Override
    public int getColor(int id, int meta) {
        Block<?> block = Blocks.getBlock(id);
        // Unknown ids fall back to the color of the empty material index.
        if (block == null) return MaterialColor.getColorFromIndex(MaterialColor.none.id);

        MaterialColor mc = block.getMaterialColor();
        // Blocks with no material color get a fixed fallback color instead.
        if (mc == null) return 0xFF00FF00;

        int colorIndex = MaterialColor.getColorIndexFromBlock(block, meta);
        return MaterialColor.getColorFromIndex(colorIndex);
    }

    @Override
    public boolean isFluid(int id) {
        Block<?> block = Blocks.getBlock(id);
        // Unknown ids and blocks without a material count as neither liquid nor solid, here and in
        // blocksMovement.
        if (block == null) return false;
        return block.getMaterial() != null && block.getMaterial().isLiquid();
    }

    @Override
    public boolean blocksMovement(int id) {
        Block<?> block = Blocks.getBlock(id);
        if (block == null) return false;
        return block.getMaterial() != null && block.getMaterial().blocksMotion();
    }
}
