/*
 * Runs after the in-game overlay has rendered and draws TestHeadsHud on top of it. Each frame gets
 * a new pose stack and buffer source plus Font.get(), and the buffers are flushed with endBatch.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.gui.hud.HudIngame;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.vanillalib.api.gui.Font;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.gui.hud.TestHeadsHud;
import ux.omni.vanillalib.api.render.MultiBufferSource;
import ux.omni.vanillalib.api.render.PoseStack;

@Mixin(value = HudIngame.class, remap = false)
public abstract class HudMixin {

    @Inject(method = "renderGameOverlay", at = @At("RETURN"))
    private void vanillalib$renderOverlay(float partialTicks, boolean screenOpen, int mouseX, int mouseY, CallbackInfo ci) {
        MultiBufferSource bufferSource = new MultiBufferSource();
        TestHeadsHud.render(new GuiGraphics(new PoseStack(), bufferSource, Font.get()), partialTicks);
        // endBatch runs after render, once everything for this frame has been queued into
        // bufferSource.
        bufferSource.endBatch();
    }
}
