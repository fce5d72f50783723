/*
 * Supplies unbaked glyphs by codepoint and reports which codepoints it covers; closing does
 * nothing unless overridden.
 */
package ux.omni.vanillalib.api.gui.font;

import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.function.Function;

public interface GlyphProvider extends AutoCloseable {
    @Override
    default void close() {
    }

    UnbakedGlyph getGlyph(int character);

    IntSet getSupportedGlyphs();

    /**
     * Pairs a provider with a filter function.
     */
    interface Conditional {
        GlyphProvider provider();

        Function<Object, Boolean> filter();
    }
}
