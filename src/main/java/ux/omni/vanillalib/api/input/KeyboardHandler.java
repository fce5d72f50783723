/*
 * Turns raw key events into a KeyEvent carrying the key, scancode and modifiers, and hands it to
 * the open screen only when that screen is a VanillaScreen; any other screen gets nothing.
 */
package ux.omni.vanillalib.api.input;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import ux.omni.vanillalib.api.gui.screens.VanillaScreen;

public class KeyboardHandler {
    private final Minecraft mc;

    public KeyboardHandler(Minecraft mc) {
        this.mc = mc;
    }

    public void onKeyEvent(int key, int scancode, int action, int modifiers) {
        KeyEvent event = new KeyEvent(key, scancode, modifiers);
        if (mc.currentScreen instanceof VanillaScreen screen) {
            screen.keyPressed(event);
        }
    }

    /**
     * Empties the LWJGL keyboard event queue, reading each event's key and state without acting on
     * them.
     */
    public void tick() {
        while (Keyboard.next()) {
            Keyboard.getEventKey();
            Keyboard.getEventKeyState();
        }
    }
}
