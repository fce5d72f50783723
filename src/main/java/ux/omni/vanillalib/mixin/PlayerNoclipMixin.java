/*
 * Implements noclip for the local player by storing its state in the NOCLIP attribute, where any
 * value above zero means enabled.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;
import ux.omni.vanillalib.api.entity.player.IPlayerNoclip;
import ux.omni.vanillalib.mixin.accessor.EntityAccessor;

@Mixin(value = PlayerLocal.class, remap = false)
public abstract class PlayerNoclipMixin extends Player implements IPlayerNoclip {

    /**
     * Exists only so the class compiles against Player's constructor.
     */
    public PlayerNoclipMixin() {
        super(null);
    }

    @Override
    public boolean vanillalib$isNoclipEnabled() {
        return VanillaAttributesAPI.getValue(this, Attributes.NOCLIP) > 0.0;
    }

    @Override
    public void vanillalib$setNoclipEnabled(boolean enabled) {
        // Switching noclip also sets the entity's no-physics flag and clears onGround. Enabling
        // resets fall distance, so distance fallen before enabling does not carry over.
        VanillaAttributesAPI.setValue(this, Attributes.NOCLIP, enabled ? 1.0 : 0.0);

        ((EntityAccessor) this).setNoPhysics(enabled);
        this.onGround = false;
        if (enabled) {
            this.fallDistance = 0.0F;
        }
    }
}
