/*
 * Hooks the end of ShaderHelper.setUniforms so the dynamic light positions, levels and count are
 * written after the helper sets its own uniforms for this shader.
 */
package ux.omni.dynamiclights.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShaderHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.dynamiclights.DynamicLightsManager;

@Mixin(value = ShaderHelper.class, remap = false)
public class MixinShaderHelper {
    @Inject(method = "setUniforms", at = @At("TAIL"))
    private static void onSetUniforms(Minecraft minecraft, Shader shader, float partialTicks, CallbackInfo ci) {
        // Uses the same interpolated manager state as the other binding hooks.
        DynamicLightsManager.bindUniforms(shader);
    }
}
