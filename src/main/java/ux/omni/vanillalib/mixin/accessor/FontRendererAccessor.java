/*
 * Mixin interface applied to FontRendererDefault that declares no accessors, so it adds no
 * members.
 */
package ux.omni.vanillalib.mixin.accessor;

import net.minecraft.client.render.font.FontRendererDefault;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = FontRendererDefault.class, remap = false)
public interface FontRendererAccessor {

}
