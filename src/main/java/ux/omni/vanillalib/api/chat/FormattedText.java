/*
 * Defines text that visitors walk piece by piece, where a present result from a visitor ends the
 * walk early.
 */
package ux.omni.vanillalib.api.chat;

import java.util.Optional;

public interface FormattedText {
    Optional<Object> STOP_ITERATION = Optional.of(new Object());

    <T> Optional<T> visit(ContentConsumer<T> visitor);
    <T> Optional<T> visit(StyledContentConsumer<T> visitor, Style style);

    /**
     * Appends every piece in visit order. The lambda always returns empty, so the walk never stops
     * early and the whole text is collected.
     */
    default String getString() {
        StringBuilder sb = new StringBuilder();
        visit(str -> {
            sb.append(str);
            return Optional.empty();
        });
        return sb.toString();
    }

    @FunctionalInterface
    interface ContentConsumer<T> {
        Optional<T> accept(String content);
    }

    @FunctionalInterface
    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String content);
    }
}
