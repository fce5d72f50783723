/*
 * A mouse press event whose input code is the button, carrying the cursor position and the
 * modifier bits.
 */
package ux.omni.vanillalib.api.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) implements InputWithModifiers {
    @Override
    public int input() {
        return button;
    }
}
