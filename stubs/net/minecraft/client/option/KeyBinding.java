// Stand-in for the game's key binding (written from the mods' callers): a named key on a device.
package net.minecraft.client.option;

import net.minecraft.client.input.InputDevice;

public class KeyBinding {
    public final String id;
    public InputDevice device;
    public int key;

    public KeyBinding(String id) {
        this.id = id;
    }

    public KeyBinding setDefault(InputDevice device, int key) {
        this.device = device;
        this.key = key;
        return this;
    }

    /** True while the device is handling a press of this binding's key. */
    public boolean isPressEvent(InputDevice device) {
        return device == this.device && device.eventKey == key;
    }
}
