// Stand-in for the game's text field interface (written from the mods' callers).
package net.minecraft.client.gui.text;

public interface ITextField {
    String getText();
}
