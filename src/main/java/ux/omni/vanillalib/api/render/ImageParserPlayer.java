/*
 * An image parser that passes each image through unchanged, returning the same object it was
 * given.
 */
package ux.omni.vanillalib.api.render;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.ImageParser;

public class ImageParserPlayer implements ImageParser {
    public BufferedImage parseImage(BufferedImage image) {
        return image;
    }
}
