// Stand-in for the game's GUI screen (written from the mods' callers): the game sets mc, width and
// height (scaled GUI pixels) and calls init() when it shows the screen, then passes it ticks, frames,
// keys and mouse events; onClose() runs when another screen (or none) replaces it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;

import org.lwjgl.input.Keyboard;

public class Screen {
    public Minecraft mc;
    public int width, height;
    /** The screen Escape goes back to; null for none. */
    public Screen parent;

    public Screen() {
    }

    public Screen(Screen parent) {
        this.parent = parent;
    }

    public void init() {
    }

    public void tick() {
    }

    public void render(int mouseX, int mouseY, float partialTick) {
    }

    /** Darkens the whole screen. */
    public void renderBackground() {
        TessellatorGeneral t = GLRenderer.getTessellator();
        t.startDrawingQuads();
        t.setColor4i(16, 16, 16, 192);
        t.addVertex(0, 0, 0);
        t.addVertex(0, height, 0);
        t.addVertex(width, height, 0);
        t.addVertex(width, 0, 0);
        t.draw();
    }

    public void keyPressed(char c, int key, int mouseX, int mouseY) {
        if (key == Keyboard.KEY_ESCAPE) mc.displayScreen(parent);
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
    }

    /** The mouse moved to here with the button held. */
    public void mouseDragged(int mouseX, int mouseY, int button) {
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
    }

    /** Wheel turned: positive is away from the user. */
    public void mouseScrolled(int mouseX, int mouseY, int amount) {
    }

    public void onClose() {
    }
}
