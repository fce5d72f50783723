package ux.omni.vanillalib.api.gui.components;

import ux.omni.vanillalib.api.gui.GuiGraphics;

/**
 * Something drawn with a graphics context and the cursor position. Widget declares the same method
 * without extending this.
 */
public interface Renderable {
    /**
     * Renders the component to the screen graphics buffer.
     *
     * @param graphics Target graphics execution context.
     * @param mouseX The real-time X position of the cursor.
     * @param mouseY The real-time Y position of the cursor.
     * @param partialTick Fraction of time passed within current game frame.
     */
    void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
