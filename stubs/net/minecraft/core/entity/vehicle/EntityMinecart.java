// Stand-in for the game's EntityMinecart (written from the mods' callers): a cart that keeps rolling
// by xd/zd (nothing slows it).
package net.minecraft.core.entity.vehicle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityMinecart extends Entity {
    public EntityMinecart(World world) {
        super(world);
        this.bbHeight = 0.7F;
    }

    /** The cart's own tick, so hooks on it run for carts only. */
    @Override
    public void tick() {
        super.tick();
    }
}
