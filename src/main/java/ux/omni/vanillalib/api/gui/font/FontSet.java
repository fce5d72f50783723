/*
 * Resolves codepoints to baked glyphs by asking its providers in the order they were added, and
 * caches each baked glyph per codepoint.
 */
package ux.omni.vanillalib.api.gui.font;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

public class FontSet implements AutoCloseable {
    private final List<GlyphProvider> providers = new ArrayList<>();
    private final Int2ObjectMap<BakedGlyph> glyphCache = new Int2ObjectOpenHashMap<>();
    /**
     * Handed to each unbaked glyph when it bakes; both of its methods return null here.
     */
    private final UnbakedGlyph.Stitcher stitcher;

    public FontSet() {
        this.stitcher = new UnbakedGlyph.Stitcher() {
            @Override
            public BakedGlyph stitch(GlyphInfo info, Object bitmap) {
                return null; 
            }

            @Override
            public BakedGlyph getMissing() {
                return null;
            }
        };
    }

    /**
     * Providers added after a codepoint is cached do not change that cached glyph.
     */
    public void addProvider(GlyphProvider provider) {
        this.providers.add(provider);
    }

    public BakedGlyph getGlyph(int codepoint) {
        // The first provider to return a non-null unbaked glyph wins, and later providers are not
        // asked for that codepoint.
        return this.glyphCache.computeIfAbsent(codepoint, (cp) -> {
            for (GlyphProvider provider : this.providers) {
                UnbakedGlyph unbaked = provider.getGlyph(cp);
                if (unbaked != null) {
                    return unbaked.bake(this.stitcher);
                }
            }
            return null;
        });
    }

    @Override
    public void close() {
        this.providers.forEach(p -> {
            // Providers are closed in turn, and an exception from one does not stop the rest.
            try { p.close(); } catch(Exception e) {}
        });
    }
}
