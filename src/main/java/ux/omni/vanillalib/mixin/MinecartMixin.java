package ux.omni.vanillalib.mixin;

import net.minecraft.core.entity.vehicle.EntityMinecart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

/**
 * Mixin for EntityMinecart to apply MINECART_SPEED attribute.
 */
@Mixin(value = EntityMinecart.class, remap = false)
public class MinecartMixin {

    /**
     * Runs at the start of every tick, before the cart's own movement.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void vanillalib$modifyMinecartSpeed(CallbackInfo ci) {
        EntityMinecart cart = (EntityMinecart)(Object)this;
        
        double speedMult = VanillaAttributesAPI.getValue(cart, Attributes.MINECART_SPEED);
        
        // Only applied when the multiplier is above the 0.4 baseline
        if (speedMult > 0.4) {
            // Boost current velocity
            cart.xd *= (speedMult / 0.4);
            // Factor is speedMult / 0.4, e.g. 0.6 gives 1.5; it scales this tick's speed and is
            // taken back out at the end of the tick. Vertical speed yd is untouched.
            cart.zd *= (speedMult / 0.4);
        }
    }

    /**
     * Runs at the end of every tick and undoes the boost, so it does not compound from tick to tick.
     */
    @Inject(method = "tick", at = @At("RETURN"))
    private void vanillalib$restoreMinecartSpeed(CallbackInfo ci) {
        EntityMinecart cart = (EntityMinecart)(Object)this;
        double speedMult = VanillaAttributesAPI.getValue(cart, Attributes.MINECART_SPEED);
        if (speedMult > 0.4) {
            cart.xd /= (speedMult / 0.4);
            cart.zd /= (speedMult / 0.4);
        }
    }
}
