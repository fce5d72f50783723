package ux.omni.vanillalib.mixin;

import net.minecraft.core.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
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

    /** The switch last applied, so noPhysics set elsewhere is kept until the attribute changes. */
    @Unique private boolean vanillalib$noClip;

    /**
     * Runs at the start of every tick; noPhysics follows the attribute when its switch changes.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void vanillalib$syncAttributes(CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        double noClipVal = VanillaAttributesAPI.getValue(entity, Attributes.NOCLIP);
        // The attribute acts as a switch: above 0.5 is on, e.g. 1.0 on and 0.0 off.
        if (noClipVal > 0.5 != this.vanillalib$noClip) this.noPhysics = this.vanillalib$noClip = noClipVal > 0.5;
    }
}
