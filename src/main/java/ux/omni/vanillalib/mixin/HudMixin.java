package ux.omni.vanillalib.mixin;

import net.minecraft.client.gui.hud.HudIngame;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HudIngame.class, remap = false)
public abstract class HudMixin {

    /**
     * Runs after the overlay has been drawn, so anything drawn here lands on top.
     */
    @Inject(method = "renderGameOverlay", at = @At("RETURN"))
    private void vanillalib$renderOverlay(float partialTicks, boolean flag, int mouseX, int mouseY, CallbackInfo ci) {
    }
}
