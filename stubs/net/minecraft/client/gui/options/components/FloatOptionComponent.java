// Stand-in for the game's slider options row (written from the mods' callers).
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

public class FloatOptionComponent extends OptionsComponent {
    public final Option<Float> option;

    public FloatOptionComponent(Option<Float> option, float min, float max, String translationKey) {
        this.option = option;
    }
}
