package ux.omni.vanillalib.mixin;

import net.minecraft.core.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

/**
 * Mixin for Entity to apply attribute effects.
 */
@Mixin(value = Entity.class, remap = false)
public abstract class EntityAttributesMixin {

    @Shadow public boolean noPhysics;

    /**
     * Runs at the start of every tick, so noPhysics is overwritten each tick, including values set
     * elsewhere.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void vanillalib$syncAttributes(CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        double noClipVal = VanillaAttributesAPI.getValue(entity, Attributes.NOCLIP);
        // The attribute acts as a switch: above 0.5 is on, e.g. 1.0 on and 0.0 off.
        this.noPhysics = noClipVal > 0.5;
    }
}
