/*
 * Gives access to the texture manager's downloaded textures, keyed by string, through an accessor
 * method.
 */
package ux.omni.vanillalib.api.render;

import java.util.Map;

import net.minecraft.client.render.texture.TextureDownloaded;

public interface ITextureManager {
    Map<String, TextureDownloaded> vanillalib$getDownloadedTextures();
}
