// Stand-in for the game's options-page component (written from the mods' callers): one labelled row.
package net.minecraft.client.gui.options.components;

public abstract class OptionsComponent {
    public final String translationKey;

    protected OptionsComponent(String translationKey) {
        this.translationKey = translationKey;
    }
}
