// Stand-in for the game's Mob (written from the mods' callers): a living entity with health and
// forward movement input that moves it by `speed` blocks per tick, and the texture it is drawn with.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class Mob extends Entity implements IItemHolding {
    protected int health = 20;
    public float speed = 0.1F;
    /** Movement input, -1..1, along yRot. */
    public float moveForward;
    /** The path of its texture, which names its kind (e.g. "/mob/pig.png"); null for none. */
    public String texture;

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

    /** A plain mob holds nothing. */
    @Override
    public ItemStack getHeldItem() {
        return null;
    }

    @Override
    public void tick() {
        xd = -moveForward * Math.sin(Math.toRadians(yRot)) * speed;
        zd = moveForward * Math.cos(Math.toRadians(yRot)) * speed;
        // Without physics it flies as steered: no vertical input, so it hovers.
        if (noPhysics) yd = 0;
        super.tick();
    }
}
