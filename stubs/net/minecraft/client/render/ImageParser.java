// Stand-in for the game's downloaded-image filter (written from the mods' implementers).
package net.minecraft.client.render;

import java.awt.image.BufferedImage;

public interface ImageParser {
    BufferedImage parseImage(BufferedImage image);
}
