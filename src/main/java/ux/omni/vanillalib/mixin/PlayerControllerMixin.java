package ux.omni.vanillalib.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.controller.PlayerController;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

/**
 * Scales the block-breaking progress computed in continueDestroyBlock by the player's
 * BLOCK_BREAK_SPEED attribute value.
 */
@Mixin(value = PlayerController.class, remap = false)
public abstract class PlayerControllerMixin {

    @Shadow
    protected Minecraft mc;

    /**
     * Targets the first store to the local named mineStrength; the returned value replaces what
     * gets stored.
     */
    @ModifyVariable(method = "continueDestroyBlock", at = @At(value = "STORE", ordinal = 0), name = "mineStrength")
    private float vanillalib$modifyMineStrength(float mineStrength) {
        // With no player there is no attribute to read, so the original strength passes through
        // unchanged.
        if (mc.thePlayer != null) {
            double breakSpeedMultiplier = VanillaAttributesAPI.getValue(mc.thePlayer, Attributes.BLOCK_BREAK_SPEED);
            // A multiplier of 2.0 turns a mineStrength of 0.05 into 0.1.
            return (float) (mineStrength * breakSpeedMultiplier);
        }
        return mineStrength;
    }
}
