/*
 * ARGB color constants for text, tooltips and text fields; only static fields are read, although
 * the class itself can still be instantiated.
 */
package ux.omni.mapa.client.ui.themes;

public class UIThemeMinecraft {
    // Text Colors
    public static final int TEXT_DISABLED = 0xFF9A9A9A;
    public static final int TEXT_HOVER = 0xFFFFFFA0;
    public static final int TEXT_NORMAL = 0xFFE0E0E0;

    // Tooltip Colors
    public static final int TOOLTIP_BG = 0xF0100010;
    public static final int TOOLTIP_BORDER = 0x505000FF;
    public static final int TOOLTIP_TEXT = 0xFFFFFFFF;

    // Text Field Colors
    public static final int TEXTFIELD_BORDER = 0xFF9A9A9A;
    public static final int TEXTFIELD_BG = 0xFF000000;
    public static final int TEXTFIELD_TEXT = 0xFFE0E0E0;
    public static final int TEXTFIELD_TEXT_DISABLED = 0xFF707070;
    /**
     * Top byte 0x80 keeps the selection fill partly transparent.
     */
    public static final int TEXTFIELD_SELECTION = 0x805555FF;
}
