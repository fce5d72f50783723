/*
 * Leaf contents for a translation key that give the key itself to visitors. The fallback and args
 * are never read by either visit method.
 */
package ux.omni.vanillalib.api.chat.contents;

import java.util.Optional;

import ux.omni.vanillalib.api.chat.ComponentContents;
import ux.omni.vanillalib.api.chat.FormattedText;
import ux.omni.vanillalib.api.chat.Style;

/**
 * Simplified TranslatableContents that passes the raw key to visitors.
 */
public record TranslatableContents(String key, String fallback, Object[] args) implements ComponentContents {

    @Override
    public <T> Optional<T> visit(FormattedText.ContentConsumer<T> visitor) {
        return visitor.accept(key);
    }

    @Override
    public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> visitor, Style style) {
        return visitor.accept(style, key);
    }

    @Override
    public String toString() {
        // Replaces the record's default text form so that only the key is shown, leaving out the
        // fallback and the args array.
        return "translation{key='" + key + "'}";
    }
}
