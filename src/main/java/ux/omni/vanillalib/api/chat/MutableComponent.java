/*
 * Contents are fixed at construction, while the style can be replaced and siblings can be added.
 * setStyle returns the component itself so calls can chain, and getSiblings returns the backing
 * list, which is how siblings are added.
 */
package ux.omni.vanillalib.api.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A component whose style can be changed; siblings follow its contents when visited.
 */
public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    /**
     * It starts as Style.EMPTY, whose italic flag is unset and so defers to any parent style.
     */
    private Style style = Style.EMPTY;

    public MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }
}
