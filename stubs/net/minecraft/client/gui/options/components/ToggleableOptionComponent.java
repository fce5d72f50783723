// Stand-in for the game's multiple-choice options row (written from the mods' callers): the option
// holds one constant of an enum.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

public class ToggleableOptionComponent extends OptionsComponent {
    public final Option<? extends Enum<?>> option;

    public ToggleableOptionComponent(Option<? extends Enum<?>> option, String translationKey) {
        this.option = option;
    }
}
