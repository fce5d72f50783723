/*
 * Mixes into the client's player controller so two of its values follow the local player's
 * attributes. The per-tick mining strength in continueDestroyBlock is multiplied by
 * BLOCK_BREAK_SPEED, and getBlockReachDistance returns REACH_DISTANCE. Both hooks read
 * mc.thePlayer and keep the game's own value when there is no player.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.controller.PlayerController;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

/**
 * Scales the block-breaking progress computed in continueDestroyBlock by the player's
 * BLOCK_BREAK_SPEED attribute value, and gives the block reach from REACH_DISTANCE.
 */
@Mixin(value = PlayerController.class, remap = false)
public abstract class PlayerControllerMixin {

    /**
     * The controller's Minecraft instance, used here only to reach the current player.
     */
    @Shadow
    protected Minecraft mc;

    /**
     * Runs when continueDestroyBlock first stores mineStrength, and the returned value is stored
     * in its place. For example, a strength of 0.05 with a multiplier of 2.0 is stored as 0.1.
     */
    @ModifyVariable(method = "continueDestroyBlock", at = @At(value = "STORE", ordinal = 0), name = "mineStrength")
    private float vanillalib$modifyMineStrength(float mineStrength) {
        if (mc.thePlayer != null) {
            double breakSpeedMultiplier = VanillaAttributesAPI.getValue(mc.thePlayer, Attributes.BLOCK_BREAK_SPEED);
            return (float) (mineStrength * breakSpeedMultiplier);
        }
        return mineStrength;
    }

    /**
     * The game's block reach follows the player's REACH_DISTANCE attribute.
     */
    @Inject(method = "getBlockReachDistance", at = @At("HEAD"), cancellable = true)
    private void vanillalib$reachDistance(CallbackInfoReturnable<Float> cir) {
        // Without a player the original method body runs. Otherwise that body is skipped and the
        // attribute value, cast to float, is returned.
        if (mc.thePlayer != null) {
            cir.setReturnValue((float) VanillaAttributesAPI.getValue(mc.thePlayer, Attributes.REACH_DISTANCE));
        }
    }
}
