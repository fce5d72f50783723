/*
 * Both visit forms hand the stored text to the visitor exactly once and return the visitor's
 * Optional unchanged.
 */
package ux.omni.vanillalib.api.chat.contents;

import java.util.Optional;

import ux.omni.vanillalib.api.chat.ComponentContents;
import ux.omni.vanillalib.api.chat.FormattedText;
import ux.omni.vanillalib.api.chat.Style;

/**
 * Literal text, passed to visitors as it is.
 */
public record PlainTextContents(String text) implements ComponentContents {

    @Override
    public <T> Optional<T> visit(FormattedText.ContentConsumer<T> visitor) {
        return visitor.accept(text);
    }

    @Override
    public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> visitor, Style style) {
        // The style is whatever the caller passes in; this contents adds none of its own.
        return visitor.accept(style, text);
    }
}
