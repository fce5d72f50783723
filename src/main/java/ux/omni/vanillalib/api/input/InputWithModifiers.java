/*
 * The shared shape of input events: an input code plus a bit set of modifier flags, one bit per
 * flag, each tested by masking.
 */
package ux.omni.vanillalib.api.input;

public interface InputWithModifiers {
    int SHIFT = 1 << 0;
    int CONTROL = 1 << 1;
    int ALT = 1 << 2;
    int SUPER = 1 << 3;
    int CAPS_LOCK = 1 << 4;
    int NUM_LOCK = 1 << 5;

    int input();
    int modifiers();

    /**
     * Example: modifiers 5 (SHIFT | ALT) makes isShiftDown and isAltDown true and isControlDown
     * false.
     */
    default boolean isShiftDown() {
        return (modifiers() & SHIFT) != 0;
    }

    default boolean isControlDown() {
        return (modifiers() & CONTROL) != 0;
    }

    default boolean isAltDown() {
        return (modifiers() & ALT) != 0;
    }
}
