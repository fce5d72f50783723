package ux.omni.vanillalib.api.util;

import java.util.Optional;

import ux.omni.vanillalib.api.chat.FormattedCharSink;
import ux.omni.vanillalib.api.chat.FormattedText;
import ux.omni.vanillalib.api.chat.Style;

/**
 * Provides basic string iteration capabilities compatible with the FormattedCharSink interface.
 */
public class StringDecomposer {

    /**
     * Marks a formatting code; the character right after it is the code itself.
     */
    private static final char FORMAT_CHAR = '§';

    /**
     * Iterates over a string, accepting each character (or code point) and its index.
     * Handles UTF-16 surrogate pairs.
     *
     * @param string The string to iterate.
     * @param style The style passed to the sink for every character.
     * @param output The sink to receive characters.
     * @return true if iteration completed, false if the sink returned false.
     */
    public static boolean iterate(String string, Style style, FormattedCharSink output) {
        int length = string.length();
        // i advances inside the body: by one for a single char, by two for a surrogate pair.
        for (int i = 0; i < length;) {
            char c = string.charAt(i);
            int codePoint;
            // A high surrogate at the end of the string, or one without a following low surrogate,
            // goes to the sink as its own char value.
            if (Character.isHighSurrogate(c) && i + 1 < length) {
                char c2 = string.charAt(i + 1);
                if (Character.isLowSurrogate(c2)) {
                    codePoint = Character.toCodePoint(c, c2);
                    // From here the index given to the sink is the low surrogate's, e.g. in "a😀"
                    // the emoji is reported at index 2.
                    i++;
                } else {
                    codePoint = c;
                }
            } else {
                codePoint = c;
            }

            // Iteration stops at the first character the sink rejects.
            if (!output.accept(i, style, codePoint)) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Iterates over a formatted string (containing § codes).
     * Formatting codes are skipped together with the character following them; every other
     * character is passed to the sink with the given style unchanged.
     */
    public static boolean iterateFormatted(String string, Style style, FormattedCharSink output) {
        // Indices passed to the sink are positions in the original string, so skipped codes leave
        // gaps: in "§cHi", H is 2 and i is 3.
        int length = string.length();
        for (int j = 0; j < length; j++) {
            char c = string.charAt(j);
            // A trailing § with nothing after it is passed through as an ordinary char.
            if (c == FORMAT_CHAR && j + 1 < length) {
               j++; // Skip the code char, don't pass it to output
            } else {
               // Chars are passed one UTF-16 unit at a time; surrogate pairs are not combined
               // here.
               if (!output.accept(j, style, c)) {
                   return false;
               }
            }
        }
        return true;
    }
    
    /**
     * Decomposes a generic Component.
     */
    public static boolean iterateFormatted(FormattedText component, Style rootStyle, FormattedCharSink output) {
        Optional<Object> result = component.visit((style, contents) -> {
            // A present value carries no data; it only signals that a sink returned false.
            return iterateFormatted(contents, style, output) ? Optional.empty() : FormattedText.STOP_ITERATION;
        }, rootStyle);
        
        // Empty means no segment reported a rejected character.
        return result.isEmpty();
    }
}
