/*
 * Measures text and wraps it into lines using a per-codepoint width callback supplied at
 * construction. Both measuring paths walk the text with StringDecomposer and add up each
 * codepoint's width. splitLines measures repeatedly to decide where lines break.
 */
package ux.omni.vanillalib.api.gui;

import java.util.ArrayList;
import java.util.List;

import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.chat.FormattedText;
import ux.omni.vanillalib.api.chat.Style;
import ux.omni.vanillalib.api.util.StringDecomposer;

public class StringSplitter {

    private final WidthProvider widthProvider;

    public StringSplitter(WidthProvider widthProvider) {
        this.widthProvider = widthProvider;
    }

    public float stringWidth(String text) {
        if (text == null) return 0.0f;

        final float[] width = {0.0f};
        StringDecomposer.iterateFormatted(text, Style.EMPTY, (pos, style, cp) -> {
            width[0] += widthProvider.getWidth(cp, style);
            return true; // continue iteration
        });
        return width[0];
    }

    /**
     * Wraps at spaces so no line is wider than maxWidth; a word wider than a whole line is cut
     * where it stops fitting (at least one character per line). Gives one component per line.
     */
    public List<FormattedText> splitLines(String input, int maxWidth, Style style) {
        List<FormattedText> result = new ArrayList<>();
        String line = null;
        // A limit of -1 keeps empty pieces, so runs of spaces and leading or trailing spaces
        // survive as empty words; empty input gives one empty line.
        for (String word : input.split(" ", -1)) {
            String candidate = line == null ? word : line + " " + word;
            // The joining space counts toward the width: with every character 6 wide and maxWidth
            // 15, "ab cd" measures 30, so "ab" is emitted and "cd" starts a new line.
            if (line != null && width(candidate, style) > maxWidth) {
                result.add(Component.literal(line).setStyle(style));
                candidate = word;
            }
            // Cuts the longest prefix that fits, never shorter than one character: with the same
            // widths, "abcdef" emits "ab" and "cd" and keeps "ef" open. A single character wider
            // than maxWidth stays alone.
            while (candidate.length() > 1 && width(candidate, style) > maxWidth) {
                int cut = candidate.length() - 1;
                while (cut > 1 && width(candidate.substring(0, cut), style) > maxWidth) cut--;
                result.add(Component.literal(candidate.substring(0, cut)).setStyle(style));
                candidate = candidate.substring(cut);
            }
            line = candidate;
        }
        // The open line is always emitted last.
        result.add(Component.literal(line).setStyle(style));
        return result;
    }

    /**
     * Unlike stringWidth, passes the given style and gives the provider each codepoint's own
     * style.
     */
    private float width(String text, Style style) {
        final float[] width = {0.0f};
        StringDecomposer.iterateFormatted(text, style, (pos, s, cp) -> {
            width[0] += widthProvider.getWidth(cp, s);
            return true;
        });
        return width[0];
    }

    @FunctionalInterface
    public interface WidthProvider {
        float getWidth(int codepoint, Style style);
    }
}
