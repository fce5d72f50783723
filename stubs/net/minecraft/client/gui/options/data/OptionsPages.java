// Stand-in for the game's list of options pages (written from the mods' callers); init() builds the
// game's own pages afresh.
package net.minecraft.client.gui.options.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.option.GameSettings;

public class OptionsPages {
    public static final List<OptionsPage> PAGES = new ArrayList<>();
    public static OptionsPage CONTROLS;

    public static void init() {
        PAGES.clear();
        OptionsCategory keys = new OptionsCategory("options.category.keybinds");
        keys.withComponent(new KeyBindingComponent(GameSettings.keyChat));
        CONTROLS = register(new OptionsPage("options.title.controls", null).withComponent(keys));
    }

    public static OptionsPage register(OptionsPage page) {
        PAGES.add(page);
        return page;
    }
}
