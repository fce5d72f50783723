/*
 * Hooks the end of GLRenderer.globalSetUniforms so the dynamic light uniforms are uploaded after
 * the renderer's own global uniforms for that shader.
 */
package ux.omni.dynamiclights.mixin;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.shader.Shader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.dynamiclights.DynamicLightsManager;

@Mixin(value = GLRenderer.class, remap = false)
public class MixinGLRenderer {
    @Inject(method = "globalSetUniforms", at = @At("TAIL"))
    private static void onGlobalSetUniforms(Shader shader, CallbackInfo ci) {
        // bindUniforms returns early for a null or disabled shader.
        DynamicLightsManager.bindUniforms(shader);
    }
}
