/*
 * Forces isFullbrightEnabled to return true while a client and player exist and the player's
 * FULLBRIGHT attribute is above zero; otherwise the method runs and decides as before.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.core.MinecraftAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

@Mixin(value = MinecraftAccessor.class, remap = false)
public abstract class MinecraftAccessorMixin {

    @Inject(method = "isFullbrightEnabled", at = @At("HEAD"), cancellable = true)
    private void vanillalib$isFullbrightEnabled(CallbackInfoReturnable<Boolean> cir) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc != null && mc.thePlayer != null) {
            if (VanillaAttributesAPI.getValue(mc.thePlayer, Attributes.FULLBRIGHT) > 0.0) {
                // Setting the return value at the head cancels the rest of the method, so any
                // positive value, such as 0.5, turns fullbright on whatever the game's own setting
                // is.
                cir.setReturnValue(true);
            }
        }
    }
}
