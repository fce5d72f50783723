// Stand-in for the game's key binding options row (written from the mods' callers).
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.KeyBinding;

public class KeyBindingComponent extends OptionsComponent {
    public final KeyBinding keyBinding;

    public KeyBindingComponent(KeyBinding keyBinding) {
        this.keyBinding = keyBinding;
    }
}
