// Stand-in for the game's default text renderer (written from the mods' callers).
package net.minecraft.client.render.font;

public class FontRendererDefault extends FontRenderer {
    public FontRendererDefault(Font font) {
        super(font);
    }
}
