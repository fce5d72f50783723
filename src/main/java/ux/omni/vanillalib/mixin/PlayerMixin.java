/*
 * Sets a player's movement speed at the start of every tick from the MOVEMENT_SPEED attribute.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

@Mixin(value = Player.class, remap = false)
public abstract class PlayerMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void vanillalib$applyMovementSpeed(CallbackInfo ci) {
        Player player = (Player) (Object) this;
        
        double speedMult = VanillaAttributesAPI.getValue(player, Attributes.MOVEMENT_SPEED);
        
        // The speed is 0.1 times the attribute value, so a multiplier of 1.5 gives 0.15. It is
        // recomputed each tick, so an attribute change takes effect on the next tick.
        if ((Object) this instanceof Mob mob) {
            mob.speed = (float) (0.1f * speedMult);
        }
    }
}
