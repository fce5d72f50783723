// Stand-in for the game's texture made from an image in memory (written from the mods' callers).
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;

public class TextureBuffered extends Texture {
    private final BufferedImage image;

    public TextureBuffered(BufferedImage image) {
        this.image = image;
        this.id = upload(image);
    }

    public BufferedImage getBufferedImage() {
        return image;
    }
}
