/*
 * Renders and measures text from a FontSet. The constructor builds a StringSplitter whose width
 * callback reads each codepoint's glyph advance, so width() and drawInBatch use the same glyph
 * data. drawInBatch walks the text one codepoint at a time, adds glyph quads to one text buffer
 * and moves a pen position by each advance. get() returns a single shared instance built over
 * VanillaFontSet.
 */
package ux.omni.vanillalib.api.gui;

import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.chat.Style;
import ux.omni.vanillalib.api.gui.font.BakedGlyph;
import ux.omni.vanillalib.api.gui.font.FontSet;
import ux.omni.vanillalib.api.gui.font.VanillaFontSet;
import ux.omni.vanillalib.api.render.MultiBufferSource;
import ux.omni.vanillalib.api.render.PoseStack;
import ux.omni.vanillalib.api.render.RenderTypes;
import ux.omni.vanillalib.api.render.VertexConsumer;
import ux.omni.vanillalib.api.resources.Identifier;
import ux.omni.vanillalib.api.util.StringDecomposer;

public class Font {

    private final FontSet fontSet;
    private final StringSplitter splitter;
    private static final Font DEFAULT = new Font(new VanillaFontSet());

    public Font(FontSet fontSet) {
        this.fontSet = fontSet;
        // A codepoint with no glyph counts as 6.0 wide; the style is ignored.
        this.splitter = new StringSplitter((codepoint, style) -> {
            BakedGlyph glyph = fontSet.getGlyph(codepoint);
            return glyph != null ? glyph.info().getAdvance() : 6.0F;
        });
    }

    public static Font get() {
        return DEFAULT;
    }

    public int width(String text) {
        // The float sum is truncated, so a width of 12.9 becomes 12.
        return (int) splitter.stringWidth(text);
    }

    public int width(Component component) {
        return width(component.getString());
    }

    public void drawInBatch(String text, float x, float y, int color, boolean shadow, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Default font texture
        Identifier texture = Identifier.of("minecraft", "textures/gui/font/default.png");
        VertexConsumer buffer = bufferSource.getBuffer(RenderTypes.text(texture));

        // A one-element array lets the lambda move the pen position.
        final float[] currentX = {x};

        StringDecomposer.iterateFormatted(text, Style.EMPTY, (pos, style, cp) -> {
            BakedGlyph glyph = fontSet.getGlyph(cp);
            if (glyph != null) {
                if (shadow) {
                   // Each RGB channel drops to a quarter and alpha is kept; masking with 0xFC
                   // first stops bits of one channel shifting into the next, so 0xFFFFFFFF becomes
                   // 0xFF3F3F3F.
                   int shadowColor = (color & 0xFCFCFC) >> 2 | (color & 0xFF000000);
                   // The shadow quad is emitted before the main one, offset one unit right and
                   // down.
                   glyph.render(poseStack.last().pose, buffer, shadowColor, currentX[0] + 1.0F, y + 1.0F);
                }
                glyph.render(poseStack.last().pose, buffer, color, currentX[0], y);
                // Codepoints with no glyph are skipped and do not advance the pen.
                currentX[0] += glyph.info().getAdvance();
            }
            return true;
        });
    }
}
