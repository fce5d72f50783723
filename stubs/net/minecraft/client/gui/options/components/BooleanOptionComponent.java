// Stand-in for the game's on/off options row (written from the mods' callers).
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

public class BooleanOptionComponent extends OptionsComponent {
    public final Option<Boolean> option;

    public BooleanOptionComponent(Option<Boolean> option, String translationKey) {
        this.option = option;
    }
}
