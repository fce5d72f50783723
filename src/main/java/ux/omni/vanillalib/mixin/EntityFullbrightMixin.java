/*
 * Makes entity brightness treat fullbright as on while the local player's FULLBRIGHT attribute is
 * above zero. In both calcBrightness and calcLightIndex, the isFullbrightEnabled call is replaced
 * by the same check. When a client and a player exist and the attribute is positive, the answer is
 * true; otherwise the original accessor call decides.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

@Mixin(value = Entity.class, remap = false)
public abstract class EntityFullbrightMixin {

    @Redirect(method = "calcBrightness", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/MinecraftAccessor;isFullbrightEnabled()Z"))
    private boolean vanillalib$isFullbrightEnabled_calcBrightness(MinecraftAccessor instance) {
        Minecraft mc = Minecraft.getMinecraft();
        // Both null checks are needed because the attribute can only be read from an existing
        // player.
        if (mc != null && mc.thePlayer != null) {
            if (VanillaAttributesAPI.getValue(mc.thePlayer, Attributes.FULLBRIGHT) > 0.0) {
                return true;
            }
        }
        // Falling through keeps the game's own fullbright setting in effect.
        return instance.isFullbrightEnabled();
    }

    @Redirect(method = "calcLightIndex", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/MinecraftAccessor;isFullbrightEnabled()Z"))
    private boolean vanillalib$isFullbrightEnabled_calcLightIndex(MinecraftAccessor instance) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc != null && mc.thePlayer != null) {
            if (VanillaAttributesAPI.getValue(mc.thePlayer, Attributes.FULLBRIGHT) > 0.0) {
                return true;
            }
        }
        return instance.isFullbrightEnabled();
    }
}
