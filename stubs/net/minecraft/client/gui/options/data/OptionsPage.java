// Stand-in for the game's options page (written from the mods' callers): a title and its categories;
// the icon is taken and dropped.
package net.minecraft.client.gui.options.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.core.item.ItemStack;

public class OptionsPage {
    public final String translationKey;
    public final List<OptionsCategory> categories = new ArrayList<>();

    public OptionsPage(String translationKey, ItemStack icon) {
        this.translationKey = translationKey;
    }

    public OptionsPage withComponent(OptionsCategory category) {
        categories.add(category);
        return this;
    }
}
