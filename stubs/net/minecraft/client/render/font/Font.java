// Stand-in for the game's bitmap font (written from the mods' callers): which characters it has and
// how wide each is, in GUI pixels.
package net.minecraft.client.render.font;

public class Font {
    public boolean canRenderChar(char c) {
        return c >= ' ' && c != 127;
    }

    public double charWidthDouble(char c) {
        if (c == ' ') return 4;
        if ("!',.:;i|".indexOf(c) >= 0) return 2;
        if (c == 'l' || c == '`') return 3;
        return 6;
    }
}
