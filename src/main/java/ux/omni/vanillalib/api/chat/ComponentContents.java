/*
 * Defines the leaf text a component holds, which can be visited with or without a style.
 */
package ux.omni.vanillalib.api.chat;

import java.util.Optional;

public interface ComponentContents {
    <T> Optional<T> visit(FormattedText.ContentConsumer<T> visitor);
    <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> visitor, Style style);
}
