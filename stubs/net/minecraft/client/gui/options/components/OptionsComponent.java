// Stand-in for the game's options-page component (written from the mods' callers): one row. Labels
// and ranges are taken and dropped: nothing reads them.
package net.minecraft.client.gui.options.components;

public abstract class OptionsComponent {
}
