/*
 * Builds a tree of text nodes. Each node holds its own contents, a style and a list of sibling
 * nodes. Both visit methods walk the tree depth first: a node's own contents come first, then each
 * sibling's whole subtree in list order. The first non-empty result stops the walk and is returned
 * up through every level. The static factories create mutable nodes from plain text or from a
 * translation key.
 */
package ux.omni.vanillalib.api.chat;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import ux.omni.vanillalib.api.chat.contents.PlainTextContents;
import ux.omni.vanillalib.api.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    @Override
    default <T> Optional<T> visit(ContentConsumer<T> visitor) {
        // A visitor that returns a value from the node's own contents never reaches any sibling.
        Optional<T> ret = this.getContents().visit(visitor);
        if (ret.isPresent()) {
            return ret;
        } else {
            Iterator<Component> iterator = this.getSiblings().iterator();

            // With an empty sibling list, the loop returns empty on its first pass.
            do {
                if (!iterator.hasNext()) {
                    return Optional.empty();
                }

                Component sibling = iterator.next();
                ret = sibling.visit(visitor);
            } while (!ret.isPresent());

            return ret;
        }
    }

    @Override
    default <T> Optional<T> visit(StyledContentConsumer<T> visitor, Style style) {
        // The node's style is combined with the inherited style through applyTo. The result goes
        // to the node's own contents and also becomes the inherited style for every sibling.
        Style newStyle = this.getStyle().applyTo(style);
        Optional<T> ret = this.getContents().visit(visitor, newStyle);
        if (ret.isPresent()) {
            return ret;
        } else {
            Iterator<Component> iterator = this.getSiblings().iterator();

            do {
                if (!iterator.hasNext()) {
                    return Optional.empty();
                }

                Component sibling = iterator.next();
                ret = sibling.visit(visitor, newStyle);
            } while (!ret.isPresent());

            return ret;
        }
    }

    @Override
    default String getString() {
        return FormattedText.super.getString();
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents(text));
    }

    static MutableComponent translatable(String key) {
        // The key is passed with no fallback and no arguments, so visitors of TranslatableContents
        // receive only the raw key.
        return new MutableComponent(new TranslatableContents(key, null, new Object[0]));
    }

    static MutableComponent empty() {
        // The empty component is a plain-text node whose text has length zero.
        return literal("");
    }
}
