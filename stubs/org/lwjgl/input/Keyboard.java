// Stand-in for the game's keyboard input class (written from the mods' callers): key codes, the keys
// held this tick and a queue of key events, all fed by the game stand-in's console.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_T = 20;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_J = 36;
    public static final int KEY_K = 37;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_M = 50;
    public static final int KEY_RSHIFT = 54;
    public static final int KEY_LMENU = 56;
    public static final int KEY_NUMPADENTER = 156;
    public static final int KEY_RCONTROL = 157;
    public static final int KEY_RMENU = 184;
    public static final int KEY_LEFT = 203;
    public static final int KEY_RIGHT = 205;
    public static final int KEY_DELETE = 211;

    private static final Set<Integer> down = new HashSet<>();
    private static final ArrayDeque<int[]> events = new ArrayDeque<>();
    private static int[] event;

    /** The code of KEY_NAME, or -1 when there is no such key. */
    public static int getKeyIndex(String name) {
        try {
            return Keyboard.class.getField("KEY_" + name.toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            // Unknown names give -1 here; LWJGL gives KEY_NONE, 0.
            return -1;
        }
    }

    public static boolean isKeyDown(int key) {
        return down.contains(key);
    }

    /** Queues a press of key typing character c; the key stays down until {@link #releaseAll()}. */
    public static void press(int key, char c) {
        down.add(key);
        events.add(new int[] {key, c});
    }

    public static void releaseAll() {
        down.clear();
    }

    /** Moves to the next queued event; false when none is left. */
    public static boolean next() {
        event = events.poll();
        return event != null;
    }

    public static int getEventKey() {
        return event[0];
    }

    public static char getEventCharacter() {
        return (char) event[1];
    }

    /** Every queued event is a press. */
    public static boolean getEventKeyState() {
        // Always true here; LWJGL gives false for release events.
        return true;
    }
}
