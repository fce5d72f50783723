/*
 * Serves the 256 cells of a 16-by-16 glyph sheet. It takes each glyph's advance from a width table
 * and bakes each cell to an 8-unit-tall sheet glyph.
 */
package ux.omni.vanillalib.api.gui.font;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

public class LegacyBtaGlyphProvider implements GlyphProvider {
    private final int[] charWidths;
    private final int textureWidth;
    private final int textureHeight;

    /**
     * charWidths must have an entry for each index from 0 to 255.
     */
    public LegacyBtaGlyphProvider(int[] charWidths, int texW, int texH) {
        this.charWidths = charWidths;
        this.textureWidth = texW;
        this.textureHeight = texH;
    }

    @Override
    public UnbakedGlyph getGlyph(int character) {
        if (character < 0 || character >= 256) return null;

        // For 'A' (65), row is 4 and col is 1, which gives u from 0.0625 to 0.125 and v from 0.25
        // to 0.3125.
        final int row = character / 16;
        final int col = character % 16;

        final float u0 = col / 16.0f;
        final float v0 = row / 16.0f;
        final float u1 = (col + 1) / 16.0f;
        final float v1 = (row + 1) / 16.0f;

        final float width = charWidths[character];
        
        return new UnbakedGlyph() {
            @Override
            public GlyphInfo info() {
                return () -> width;
            }

            @Override
            public BakedGlyph bake(UnbakedGlyph.Stitcher stitcher) {
                // The stitcher is not consulted; the quad spans width to the right and 8 units
                // down from the pen.
                return new BakedSheetGlyph(info(), u0, u1, v0, v1, 0, width, 0, 8);
            }
        };
    }

    @Override
    public IntSet getSupportedGlyphs() {
        IntSet set = new IntOpenHashSet();
        // A new set is built on every call.
        for (int i = 0; i < 256; i++) set.add(i);
        return set;
    }
}
