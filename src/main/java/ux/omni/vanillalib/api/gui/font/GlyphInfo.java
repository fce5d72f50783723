package ux.omni.vanillalib.api.gui.font;

/**
 * Metrics of one glyph.
 */
@FunctionalInterface
public interface GlyphInfo {
    /**
     * How far the pen moves right after drawing the glyph.
     */
    float getAdvance();
}
