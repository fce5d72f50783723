/*
 * A key press event whose input code is the key; the scancode and modifier bits are carried along
 * unchanged.
 */
package ux.omni.vanillalib.api.input;

public record KeyEvent(int key, int scancode, int modifiers) implements InputWithModifiers {
    @Override
    public int input() {
        return key;
    }
}
