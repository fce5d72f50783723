package ux.omni.vanillalib.api.gui.font;

import net.minecraft.client.render.font.Font;
import net.minecraft.client.render.font.Fonts;

/**
 * Wrapper around the existing text engine to make it look like a FontManager FontSet.
 */
public class VanillaFontSet extends FontSet {
    @Override
    public BakedGlyph getGlyph(int codepoint) {
        // Providers are checked first; the vanilla font is used only when none of them returns a
        // glyph.
        BakedGlyph cached = super.getGlyph(codepoint);
        if (cached != null) return cached;

        // Fall back to the vanilla font
        Font btaFont = Fonts.DEFAULT;
        // The cast to char keeps only the low 16 bits of the codepoint.
        if (btaFont.canRenderChar((char)codepoint)) {
            final float width = (float)btaFont.charWidthDouble((char)codepoint);
            
            // Calculate UVs based on 16x16 grid
            final int row = codepoint / 16;
            final int col = codepoint % 16;
            final float u0 = col / 16.0f;
            final float v0 = row / 16.0f;
            final float u1 = (col + 1) / 16.0f;
            final float v1 = (row + 1) / 16.0f;
            
            // This result is not cached, so it is rebuilt on every call.
            return new BakedSheetGlyph(() -> width, u0, u1, v0, v1, 0.0f, width, 0.0f, 8.0f);
        }
        
        return null;
    }
}
