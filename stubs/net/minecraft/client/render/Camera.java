// Stand-in for the game's camera (written from the mods' callers): the view follows an entity.
package net.minecraft.client.render;

import net.minecraft.core.entity.Entity;

public class Camera {
    public final Entity entity;

    public Camera(Entity entity) {
        this.entity = entity;
    }
}
