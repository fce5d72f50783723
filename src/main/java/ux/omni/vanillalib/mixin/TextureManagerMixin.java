/*
 * Exposes the texture manager's downloadedTextures map through ITextureManager, so code that casts
 * a TextureManager to that interface can read or change the downloaded textures directly.
 */
package ux.omni.vanillalib.mixin;

import java.util.Map;

import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.texture.TextureDownloaded;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import ux.omni.vanillalib.api.render.ITextureManager;

@Mixin(value = TextureManager.class, remap = false)
public abstract class TextureManagerMixin implements ITextureManager {

    @Shadow
    public Map<String, TextureDownloaded> downloadedTextures;

    /**
     * Returns the manager's own map, so changes made through it affect the manager.
     */
    @Override
    public Map<String, TextureDownloaded> vanillalib$getDownloadedTextures() {
        return this.downloadedTextures;
    }
}
