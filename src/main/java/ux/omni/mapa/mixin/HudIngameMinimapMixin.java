/*
 * Hooks the end of the in-game HUD overlay render, after the rest of the HUD is drawn, and passes
 * the minimap the screen's current scaled width, height and scale.
 */
package ux.omni.mapa.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.HudIngame;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.screens.map.Minimap;
import ux.omni.mapa.core.MPCore;

/**
 * Draws the minimap over the rest of the HUD.
 */
@Mixin(value = HudIngame.class, remap = false)
public class HudIngameMinimapMixin {
    @Inject(method = "renderGameOverlay", at = @At("TAIL"))
    private void mapa$renderMinimap(float partialTicks, boolean screenOpen, int mouseX, int mouseY, CallbackInfo ci) {
        // Until MPCore reports it is initialized, the overlay is left as the game drew it.
        if (!MPCore.isInitialized()) return;
        Minecraft mc = Minecraft.getMinecraft();
        // A new UIScaleInfo is built on every frame, so a window resize or a GUI scale change
        // applies from the next frame.
        Minimap.render(new UIScaleInfo(mc.resolution.getScaledWidthScreenCoords(), mc.resolution.getScaledHeightScreenCoords(), mc.resolution.scale));
    }
}
