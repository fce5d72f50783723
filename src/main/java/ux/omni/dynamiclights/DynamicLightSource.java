/*
 * Wraps one light-emitting entity with its current light level and a sample point lifted to half
 * its bounding-box height. It also keeps a snapshot of the position and level from the last
 * redraw, and the manager compares the two to decide when the lit area must be rebuilt.
 */
package ux.omni.dynamiclights;

import net.minecraft.core.entity.Entity;

public class DynamicLightSource {
    public final Entity entity;
    public int lightLevel;

    // Position
    public double x, y, z;

    // Last update position (for delta checks)
    public double lastUpdateX, lastUpdateY, lastUpdateZ;
    public int lastUpdateLightLevel;

    public boolean pendingRemoval = false;

    public DynamicLightSource(Entity entity, int lightLevel) {
        this.entity = entity;
        this.lightLevel = lightLevel;
        this.updatePos();
        // Syncing here makes the first dirty region cover only the current spot.
        this.syncUpdatePos();
    }

    public void updatePos() {
        this.x = entity.x;
        this.y = entity.y + entity.bbHeight / 2.0;
        this.z = entity.z;
    }

    public void syncUpdatePos() {
        this.lastUpdateX = x;
        this.lastUpdateY = y;
        this.lastUpdateZ = z;
        this.lastUpdateLightLevel = lightLevel;
    }

    public boolean isRemoved() {
        return entity.isRemoved();
    }

    public double getDistanceSqFromLastUpdate() {
        double dx = x - lastUpdateX;
        double dy = y - lastUpdateY;
        double dz = z - lastUpdateZ;
        return dx * dx + dy * dy + dz * dz;
    }
}
