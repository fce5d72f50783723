// Stand-in for the game's titled group of options rows (written from the mods' callers).
package net.minecraft.client.gui.options.components;

import java.util.ArrayList;
import java.util.List;

public class OptionsCategory extends OptionsComponent {
    public final List<OptionsComponent> components = new ArrayList<>();

    public OptionsCategory(String translationKey) {
    }

    public OptionsCategory withComponent(OptionsComponent component) {
        components.add(component);
        return this;
    }
}
