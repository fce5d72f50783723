// Stand-in for the game's settings (written from the mods' callers): the registered key bindings and
// the few settings the game stand-in reads.
package net.minecraft.client.option;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.InputDevice;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    public static final List<KeyBinding> KEY_BINDINGS = new ArrayList<>();
    public static final KeyBinding keyChat = register(new KeyBinding("key.chat").setDefault(InputDevice.keyboard, Keyboard.KEY_T));

    /** View distance in blocks: the far plane of fog. */
    public final Option<Float> renderDistance = new Option<>("options.render_distance", 128.0f);

    public static KeyBinding register(KeyBinding binding) {
        KEY_BINDINGS.add(binding);
        return binding;
    }
}
