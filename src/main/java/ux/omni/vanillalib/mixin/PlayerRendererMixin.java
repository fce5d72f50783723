/*
 * Lets PatchedSkinManager supply player skins. Before the player renderer loads an entity texture,
 * a ready skin for the player's UUID is bound in its place and the vanilla loading is skipped. If
 * no skin is ready yet, a load is requested and the vanilla texture is used for now.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.render.entity.MobRenderer;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.core.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.vanillalib.api.render.PatchedSkinManager;
import ux.omni.vanillalib.api.render.PlayerSkin;

@Mixin(value = MobRendererPlayer.class, remap = false)
public abstract class PlayerRendererMixin extends MobRenderer<Player> {

    /**
     * Present only to match the MobRenderer constructor.
     */
    public PlayerRendererMixin(float shadowRadius) {
        super(shadowRadius);
    }

    @Inject(method = "loadEntityTexture", at = @At("HEAD"), cancellable = true)
    private void vanillalib$overrideSkin(Player player, CallbackInfo ci) {
        // Players without a UUID always get the vanilla texture.
        if (player.uuid != null) {
            PlayerSkin skin = PatchedSkinManager.getSkinNow(player.uuid);
            if (skin != null) {
                // The path is built from the skin's namespace and path, so namespace 'skins' and
                // path 'abc.png' give '/skins/abc.png'.
                String path = "/" + skin.texture().namespace() + "/" + skin.texture().path();
                this.bindTexture(path);
                ci.cancel();
            } else {
                PatchedSkinManager.getOrLoadSkin(player.uuid);
            }
        }
    }
}
