// Stand-in for the game's text renderer (written from the mods' callers): measures text and draws
// one quad per character through the tessellator; colour codes (a section sign and one character)
// take no room.
package net.minecraft.client.render.font;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;

public class FontRenderer {
    public final Font font;
    /** The text of the last draw. */
    public String lastDrawn;

    public FontRenderer(Font font) {
        this.font = font;
    }

    public double stringWidthDouble(String text) {
        double width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else width += font.charWidthDouble(text.charAt(i));
        }
        return width;
    }

    public Draw render(String text, int x, int y) {
        return new Draw(text, x, y);
    }

    /** A draw of text at a position, made by {@link #call()}. */
    public class Draw {
        private final String text;
        private final int x, y;
        private int color = 0xFFFFFFFF;

        private Draw(String text, int x, int y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }

        /** The text colour, ARGB; white unless set. */
        public Draw color(int color) {
            this.color = color;
            return this;
        }

        public void call() {
            TessellatorGeneral t = GLRenderer.getTessellator();
            t.startDrawingQuads();
            t.setColor4i(color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24);
            double left = x;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '\u00a7') {
                    i++;
                    continue;
                }
                double w = font.charWidthDouble(c);
                float u = (c % 16) / 16f, v = (c / 16 % 16) / 16f;
                t.addVertexWithUV(left, y, 0, u, v);
                t.addVertexWithUV(left, y + 8, 0, u, v + 1 / 16f);
                t.addVertexWithUV(left + w, y + 8, 0, u + 1 / 16f, v + 1 / 16f);
                t.addVertexWithUV(left + w, y, 0, u + 1 / 16f, v);
                left += w;
            }
            t.draw();
            lastDrawn = text;
        }
    }
}
