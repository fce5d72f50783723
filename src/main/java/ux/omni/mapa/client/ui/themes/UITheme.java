/*
 * Shared ARGB color constants for dark UI elements such as lists, scrollbars, panels and labels.
 * It cannot be instantiated, so callers read the fields statically.
 */
package ux.omni.mapa.client.ui.themes;

public final class UITheme {
    private UITheme() {} // Private constructor to prevent instantiation

    public static final int ELEMENT_BG = 0xFF000000;
    public static final int ELEMENT_BG_HOVER = 0xFF505050;
    /**
     * Aliases the generic hover color, so changing ELEMENT_BG_HOVER changes button hover too.
     */
    public static final int BUTTON_BG_HOVER = ELEMENT_BG_HOVER;
    
    // List Colors
    public static final int LIST_BG = 0xFF000000;
    public static final int LIST_BG_HOVER = 0xFF303030;
    public static final int LIST_TEXT = 0xFFD9D9D9;
    public static final int LIST_SUBTEXT = 0xFF808080;
    
    // Scrollbar Colors
    public static final int SCROLLBAR_BG = 0x202A2A2A;
    public static final int SCROLLBAR_THUMB = 0xFF303030;
    /**
     * Top byte 0x80 makes the hovered thumb partly transparent, unlike the opaque idle thumb.
     */
    public static final int SCROLLBAR_THUMB_HOVER = 0x80A0A0A0;
    
    public static final int PANEL_BG = 0xFF181818;
    
    public static final int LABEL_TEXT = 0xFF808080;  // Grey
    public static final int TITLE_TEXT = 0xFFD9D9D9;
}
