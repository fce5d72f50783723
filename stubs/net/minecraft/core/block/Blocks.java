// Stand-in for the game's Blocks (written from the mods' callers): the blocks the mods and the
// terrain generator name. Ids stay below 256; items start at 16384.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class Blocks {
    public static final Block<?>[] blocksList = new Block<?>[256];

    public static final Block<?> STONE = new Block<>("stone", 1, Material.stone, 0);
    public static final Block<?> GRASS = new Block<>("grass", 2, Material.grass, 0);
    public static final Block<?> DIRT = new Block<>("dirt", 3, Material.dirt, 0);
    public static final Block<?> SAND = new Block<>("sand", 4, Material.sand, 0);
    public static final Block<?> GLASS = new Block<>("glass", 5, Material.glass, 0);
    public static final Block<?> FLUID_WATER_STILL = new Block<>("fluid_water_still", 6, Material.water, 0);
    public static final Block<?> FLUID_LAVA_STILL = new Block<>("fluid_lava_still", 7, Material.lava, 15);
    public static final Block<?> FLUID_LAVA_FLOWING = new Block<>("fluid_lava_flowing", 8, Material.lava, 15);
    public static final Block<?> LAYER_SNOW = new Block<>("layer_snow", 9, Material.topSnow, 0);
    public static final Block<?> TORCH_COAL = new Block<>("torch_coal", 10, Material.decoration, 14);
    public static final Block<?> TORCH_REDSTONE_ACTIVE = new Block<>("torch_redstone_active", 11, Material.decoration, 7);
    public static final Block<?> GLOWSTONE = new Block<>("glowstone", 12, Material.glass, 15);
    public static final Block<?> LAMP_IDLE = new Block<>("lamp_idle", 13, Material.glass, 0);
    public static final Block<?> LAMP_ACTIVE = new Block<>("lamp_active", 14, Material.glass, 15);
    public static final Block<?> BRAZIER_ACTIVE = new Block<>("brazier_active", 15, Material.stone, 15);
    public static final Block<?> FIRE = new Block<>("fire", 16, Material.fire, 15);
    public static final Block<?> FIRE_COLD = new Block<>("fire_cold", 17, Material.fire, 15);
    public static final Block<?> FIRE_SULFURIC = new Block<>("fire_sulfuric", 18, Material.fire, 15);
    public static final Block<?> PUMICE_WET = new Block<>("pumice_wet", 19, Material.stone, 10);
    public static final Block<?> PUMPKIN_CARVED_ACTIVE = new Block<>("pumpkin_carved_active", 20, Material.wood, 15);
    public static final Block<?> PUMPKIN_REDSTONE = new Block<>("pumpkin_redstone", 21, Material.wood, 15);
    public static final Block<?> EMBER = new Block<>("ember", 22, Material.fire, 5);

    /** The block with this id, null for air (0) and unknown ids. */
    public static Block<?> getBlock(int id) {
        return id > 0 && id < blocksList.length ? blocksList[id] : null;
    }
}
