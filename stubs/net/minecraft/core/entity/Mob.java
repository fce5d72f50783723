// Stand-in for the game's Mob (written from the mods' callers): a living entity with health, a held
// item, and movement input that moves it by `speed` blocks per tick.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class Mob extends Entity implements IItemHolding {
    protected int health = 20;
    public float speed = 0.1F;
    /** Movement input, -1..1: forward (along yRot) and sideways. */
    public float moveForward, moveStrafing;
    public ItemStack heldItem;

    public Mob(World world) {
        super(world);
        this.bbHeight = 1.8F;
    }

    /** 0 means dead. */
    public int getHealth() {
        return health;
    }

    @Override
    public boolean hurt(Entity attacker, int damage) {
        if (health <= 0 || damage <= 0) return false;
        health = Math.max(0, health - damage);
        return true;
    }

    @Override
    public ItemStack getHeldItem() {
        return heldItem;
    }

    @Override
    public void tick() {
        float forward = moveForward, strafe = moveStrafing;
        double length = Math.sqrt(forward * forward + strafe * strafe);
        if (length > 1) {
            forward /= length;
            strafe /= length;
        }
        double sin = Math.sin(Math.toRadians(yRot)), cos = Math.cos(Math.toRadians(yRot));
        xd = (strafe * cos - forward * sin) * speed;
        zd = (forward * cos + strafe * sin) * speed;
        // Without physics it flies as steered: no vertical input, so it hovers.
        if (noPhysics) yd = 0;
        super.tick();
    }
}
