// Stand-in for the game's font set (written from the mods' callers).
package net.minecraft.client.render.font;

public class Fonts {
    public static final Font DEFAULT = new Font();
}
