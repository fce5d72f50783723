package ux.omni.vanillalib.api.chat;

/**
 * Text style; a null flag means "not set here" and is taken from the style it is laid over.
 */
public record Style(Boolean italic) {
    public static final Style EMPTY = new Style(null);

    public boolean isItalic() {
        // A null flag counts as not italic.
        return Boolean.TRUE.equals(italic);
    }

    /**
     * This style laid over parent: what this style leaves unset comes from parent.
     */
    public Style applyTo(Style parent) {
        // With italic the only flag, a style that sets it wins whole; otherwise the parent is
        // used.
        return italic != null ? this : parent;
    }
}
