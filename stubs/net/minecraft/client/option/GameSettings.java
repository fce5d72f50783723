// Stand-in for the game's settings (written from the mods' callers): the chat key binding, and the
// registration the mods' key bindings go through (no list is kept: nothing reads one).
package net.minecraft.client.option;

import net.minecraft.client.input.InputDevice;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    public static final KeyBinding keyChat = new KeyBinding("key.chat").setDefault(InputDevice.keyboard, Keyboard.KEY_T);

    public static KeyBinding register(KeyBinding binding) {
        return binding;
    }
}
