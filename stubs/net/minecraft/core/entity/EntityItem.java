// Stand-in for the game's EntityItem (written from the mods' callers): a dropped stack.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class EntityItem extends Entity {
    public ItemStack item;

    public EntityItem(World world, double x, double y, double z, ItemStack item) {
        super(world);
        this.item = item;
        this.bbHeight = 0.25F;
        absMoveTo(x, y, z, 0, 0);
    }
}
