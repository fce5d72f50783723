/*
 * Callback that receives one codepoint at a time, together with its position and style.
 */
package ux.omni.vanillalib.api.chat;

@FunctionalInterface
public interface FormattedCharSink {
    boolean accept(int position, Style style, int codepoint);
}
