// Stand-in for the game's Entity (written from the mods' callers): position, velocity and a plain
// tick (gravity, landing on solid blocks and stepping up one block, unless noPhysics), plus the
// light an entity is drawn with.
package net.minecraft.core.entity;

import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.LightIndexHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class Entity {
    private static int nextId = 1;

    public int id = nextId++;
    public World world;
    public double x, y, z;
    /** Position at the start of the last tick, for drawing between ticks. */
    public double xo, yo, zo;
    public double xd, yd, zd;
    public float yRot, xRot;
    public float bbHeight = 0.5F;
    public boolean noPhysics;
    public boolean onGround;
    public float fallDistance;
    public int remainingFireTicks;

    public Entity(World world) {
        this.world = world;
    }

    public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Nothing removes entities from the stand-in's world. */
    public boolean isRemoved() {
        return false;
    }

    /** Plain entities take no damage; returns whether the hit counted. */
    public boolean hurt(Entity attacker, int damage) {
        return false;
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (noPhysics) {
            x += xd;
            y += yd;
            z += zd;
            return;
        }
        yd = Math.max(yd - 0.08, -1.0);
        double nx = x + xd, nz = z + zd;
        if (isFree(nx, y, nz)) {
            x = nx;
            z = nz;
        } else if (onGround && isFree(nx, y + 1, nz) && isFree(x, y + 1, z)) {
            x = nx;
            y += 1;
            z = nz;
        } else {
            xd = zd = 0;
        }
        if (isFree(x, y + yd, z)) {
            y += yd;
            onGround = false;
        } else {
            if (yd < 0) {
                y = Math.floor(y + yd) + 1;
                onGround = true;
            }
            yd = 0;
        }
    }

    /** Whether the entity's column (a point wide, bbHeight tall) at this position holds no solid block. */
    private boolean isFree(double x, double y, double z) {
        int bx = (int) Math.floor(x), bz = (int) Math.floor(z);
        for (int by = (int) Math.floor(y); by <= (int) Math.floor(y + bbHeight - 0.01); by++) {
            Block<?> block = world.getBlock(bx, by, bz);
            if (block != null && block.solid()) return false;
        }
        return true;
    }

    private TilePos lightPos() {
        return new TilePos((int) Math.floor(x), (int) Math.floor(y + bbHeight / 2), (int) Math.floor(z));
    }

    /** Brightness the entity is drawn with: full under the game's fullbright, else the world's light. */
    public float calcBrightness() {
        if (MinecraftAccessor.instance.isFullbrightEnabled()) return 1.0F;
        TilePos pos = lightPos();
        return world.getLightBrightness(pos.x, pos.y, pos.z);
    }

    /**
     * Light index at the entity; a burning entity gives off light 15 itself. The stand-in draws with
     * calcBrightness only: this is here for the mods' fullbright hook.
     */
    public byte calcLightIndex() {
        if (MinecraftAccessor.instance.isFullbrightEnabled()) return LightIndexHelper.toIndex(15, 15);
        return world.getLightIndex(lightPos(), remainingFireTicks > 0 ? 15 : 0);
    }
}
