/*
 * Runs after setupFog has filled the fog state, and overrides it while fullbright is on. The fog
 * becomes white with zero density, starting at 0 and ending at twice the far plane, so 256 gives
 * 512. The same dest object is then returned.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.FogManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FogManager.class)
public abstract class FogManagerFullbrightMixin {

    @Shadow
    public Minecraft mc;

    @Inject(method = "setupFog", at = @At("RETURN"), cancellable = true)
    private void vanillalib$setupFogFullbright(int fogMode, float farPlaneDistance, float partialTick, FogManager.FogState dest, CallbackInfoReturnable<FogManager.FogState> cir) {
        if (mc.isFullbrightEnabled()) {
            dest.fogColor.set(1.0f, 1.0f, 1.0f);
            dest.fogDensity = 0.0f;
            dest.fogStart = 0.0f;
            dest.fogEnd = farPlaneDistance * 2;
            
            // Returning dest replaces whatever setupFog returned.
            cir.setReturnValue(dest);
        }
    }
}
