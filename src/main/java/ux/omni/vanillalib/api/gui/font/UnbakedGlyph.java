/*
 * A glyph not yet drawable; baking it with a stitcher yields a BakedGlyph.
 */
package ux.omni.vanillalib.api.gui.font;

public interface UnbakedGlyph {
    GlyphInfo info();

    BakedGlyph bake(Stitcher stitcher);

    interface Stitcher {
        BakedGlyph stitch(GlyphInfo info, Object bitmap);

        BakedGlyph getMissing();
    }
}
