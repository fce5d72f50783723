/*
 * Mixin accessor that exposes TextureManager's textureMap field, which maps String keys to Texture
 * objects.
 */
package ux.omni.vanillalib.mixin.accessor;

import java.util.Map;

import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.texture.Texture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = TextureManager.class, remap = false)
public interface TextureManagerAccessor {
    /**
     * The generated getter returns the field's own map, so changes made through it change the
     * TextureManager's state.
     */
    @Accessor("textureMap")
    Map<String, Texture> getTextureMap();
}
