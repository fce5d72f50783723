/*
 * Maps identifiers to font sets, handing back one shared empty set for identifiers that were never
 * registered.
 */
package ux.omni.vanillalib.api.gui.font;

import java.util.HashMap;
import java.util.Map;

import ux.omni.vanillalib.api.resources.Identifier;

public class FontManager implements AutoCloseable {
    private final Map<Identifier, FontSet> fontSets = new HashMap<>();
    private final FontSet missingFontSet;

    public FontManager() {
        this.missingFontSet = new FontSet();
    }

    public FontSet getFontSet(Identifier id) {
        return this.fontSets.getOrDefault(id, this.missingFontSet);
    }

    public void registerFont(Identifier id, FontSet fontSet) {
        // Registering an id that already exists replaces the earlier set in the map.
        this.fontSets.put(id, fontSet);
    }

    @Override
    public void close() {
        // Closes each registered set, then the shared fallback set.
        this.fontSets.values().forEach(FontSet::close);
        this.missingFontSet.close();
    }
}
