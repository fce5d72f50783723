package ux.omni.vanillalib.api.gui.components;

import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.resources.Identifier;

/**
 * Maps an 8×8 skin region onto a size×size square. UVs are normalised against a 64×64 texture.
 */
public class PlayerFaceExtractor {

    /**
     * Draws the 2D face of a player onto the specified screen coordinate using
     * the skin texture.
     *
     * @param graphics The graphics rendering engine.
     * @param texture The custom or player skin texture identifier.
     * @param x Screen X to anchor drawing.
     * @param y Screen Y to anchor drawing.
     * @param size Desired output rendering size on screen.
     * @param hat Whether to overlay the hat layer.
     */
    public static void drawFace(GuiGraphics graphics, Identifier texture, int x, int y, int size, boolean hat) {
        // Base Face Layout Pixel offset points:
        // UV: (8, 8) corresponds to the primary face area on the standard skin image
        graphics.blit(texture, x, y, 8, 8, size, size, 8, 8, 64, 64);

        // The hat is drawn after the face in the same square, so it covers the face.
        if (hat) {
            // Overlay layer: (40, 8) corresponds to the hat position
            graphics.blit(texture, x, y, 40, 8, size, size, 8, 8, 64, 64);
        }
    }
}
