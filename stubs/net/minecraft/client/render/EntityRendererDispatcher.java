// Stand-in for the game's entity render dispatch (written from the mods' callers): the interpolated
// camera position, and players drawn relative to it.
package net.minecraft.client.render;

import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;

/**
 * Only players are drawn in this stub and other entities are skipped, unlike the game, which
 * renders each entity type through its own renderer.
 */
public class EntityRendererDispatcher {
    public static final EntityRendererDispatcher instance = new EntityRendererDispatcher();

    public double viewLerpPosX, viewLerpPosY, viewLerpPosZ;
    public final MobRendererPlayer playerRenderer = new MobRendererPlayer();

    public void setView(Camera camera, float partialTick) {
        Entity e = camera.entity;
        viewLerpPosX = e.xo + (e.x - e.xo) * partialTick;
        viewLerpPosY = e.yo + (e.y - e.yo) * partialTick;
        viewLerpPosZ = e.zo + (e.z - e.zo) * partialTick;
    }

    public void renderEntity(Entity e, float partialTick) {
        if (e instanceof Player player) {
            double x = e.xo + (e.x - e.xo) * partialTick, y = e.yo + (e.y - e.yo) * partialTick, z = e.zo + (e.z - e.zo) * partialTick;
            playerRenderer.render(player, x - viewLerpPosX, y - viewLerpPosY, z - viewLerpPosZ);
        }
    }
}
