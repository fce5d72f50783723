/*
 * Mixin accessor interface that lets code outside Entity set its noPhysics field.
 */
package ux.omni.vanillalib.mixin.accessor;

import net.minecraft.core.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = Entity.class, remap = false)
public interface EntityAccessor {
    /**
     * Mixin generates this setter; callers cast an Entity to EntityAccessor to use it.
     */
    @Accessor("noPhysics")
    void setNoPhysics(boolean noPhysics);
}
