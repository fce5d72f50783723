package ux.omni.mapa.client;

import net.minecraft.client.gui.Screen;

import org.lwjgl.input.Keyboard;

import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.elements.UIScreen;

/**
 * A game screen showing a mapa UIScreen: passes on sizing, ticks, frames, keys, clicks, drags
 * (as movement since the last mouse position), the wheel and closing. An Escape the UIScreen does
 * not use goes back to its parent (or closes).
 */
public class NacScreen extends Screen {
    public final UIScreen screen;
    /**
     * The mouse position at the last click or drag, which drag deltas are measured from.
     */
    private int lastX, lastY;

    public NacScreen(UIScreen screen) {
        this.screen = screen;
    }

    @Override
    public void init() {
        screen.init(width, height);
    }

    @Override
    public void tick() {
        screen.tick();
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        screen.render(mouseX, mouseY, partialTick, new UIScaleInfo(width, height, mc.resolution.scale));
    }

    @Override
    public void keyPressed(char c, int key, int mouseX, int mouseY) {
        // Escape only acts when the UIScreen did not use the key. A null parent closes the game
        // screen.
        if (!screen.keyTyped(c, key) && key == Keyboard.KEY_ESCAPE) {
            MPClient.get().getPlatform().screen.openNacScreen(screen.parent);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // Reset on press, so the first drag delta counts from the click point.
        lastX = mouseX;
        lastY = mouseY;
        screen.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button) {
        // The delta has to be taken before lastX and lastY move.
        screen.mouseDragged(mouseX, mouseY, mouseX - lastX, mouseY - lastY);
        lastX = mouseX;
        lastY = mouseY;
    }

    @Override
    public void mouseScrolled(int mouseX, int mouseY, int amount) {
        screen.mouseScrolled(mouseX, mouseY, amount);
    }

    @Override
    public void onClose() {
        screen.onClose();
    }
}
