// Stand-in for the game's texture registry (written from the mods' callers): textures by path,
// loaded from the class path; a path with no image gets a black and magenta checker.
package net.minecraft.client.render;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texture.TextureBuffered;
import net.minecraft.client.render.texture.TextureDownloaded;

public class TextureManager {
    private final Map<String, Texture> textureMap = new ConcurrentHashMap<>();
    public Map<String, TextureDownloaded> downloadedTextures = new ConcurrentHashMap<>();

    public Texture loadTexture(String path) {
        return textureMap.computeIfAbsent(path, p -> new TextureBuffered(readImage(p)));
    }

    private static BufferedImage readImage(String path) {
        try (InputStream in = TextureManager.class.getResourceAsStream(path)) {
            if (in != null) return ImageIO.read(in);
        } catch (Exception e) {
            System.err.println("Texture " + path + " unreadable: " + e);
        }
        BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 256; i++) {
            missing.setRGB(i % 16, i / 16, ((i % 16 < 8) ^ (i / 16 < 8)) ? 0xFFFF00FF : 0xFF000000);
        }
        return missing;
    }
}
