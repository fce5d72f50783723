package ux.omni.vanillalib.api.gui;

import java.util.ArrayList;
import java.util.List;

import ux.omni.vanillalib.api.chat.FormattedText;
import ux.omni.vanillalib.api.chat.Style;
import ux.omni.vanillalib.api.util.StringDecomposer;

/**
 * Measures strings by adding up the width of each codepoint given by a WidthProvider.
 */
public class StringSplitter {

    private final WidthProvider widthProvider;

    public StringSplitter(WidthProvider widthProvider) {
        this.widthProvider = widthProvider;
    }

    public float stringWidth(String text) {
        // A null string measures 0, and an empty string also sums to 0.
        if (text == null) return 0.0f;

        final float[] width = {0.0f};
        // The style passed to the provider is the one iterateFormatted reports, starting from
        // Style.EMPTY.
        StringDecomposer.iterateFormatted(text, Style.EMPTY, (pos, style, cp) -> {
            width[0] += widthProvider.getWidth(cp, style);
            return true; // continue iteration
        });
        return width[0];
    }

    public List<FormattedText> splitLines(String input, int maxWidth, Style style) {
        List<FormattedText> result = new ArrayList<>();
        // Line breaking is not implemented; always returns an empty list
        return result;
    }

    /**
     * Width of one codepoint in a style, in the units stringWidth returns.
     */
    @FunctionalInterface
    public interface WidthProvider {
        float getWidth(int codepoint, Style style);
    }
}
