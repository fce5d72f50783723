/*
 * A named key binding that counts presses: each change from up to down adds one click, and
 * consumeClick hands the clicks out one at a time. Every mapping that is built registers itself by
 * name in a shared static map and keeps its starting key as the default beside the current one.
 * Mappings sort by name.
 */
package ux.omni.vanillalib.api.input;

import java.util.HashMap;
import java.util.Map;

import ux.omni.vanillalib.api.resources.Identifier;

public class KeyMapping implements Comparable<KeyMapping> {

    /**
     * The map is keyed by name, so a later mapping with the same name replaces the earlier one
     * here.
     */
    private static final Map<String, KeyMapping> ALL = new HashMap<>();

    private final String name;
    private final int defaultKey;
    private final Category category;
    private int keyCode;

    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.keyCode = keyCode;
        this.defaultKey = keyCode;
        this.category = category;

        ALL.put(name, this);
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        // Only an up-to-down change counts, so calling setDown(true) again while the key is held
        // adds nothing.
        if (down && !this.isDown) {
            clickCount++;
        }
        this.isDown = down;
    }

    /**
     * Example: two presses before a tick leave clickCount at 2, so a while loop on consumeClick
     * runs twice and then gets false.
     */
    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        } else {
            --clickCount;
            return true;
        }
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public int compareTo(KeyMapping o) {
        return this.name.compareTo(o.name);
    }

    public record Category(Identifier id) {
        public static final Category MOVEMENT = new Category(Identifier.of("minecraft", "movement"));
        public static final Category MISC = new Category(Identifier.of("minecraft", "misc"));
        public static final Category DEBUG = new Category(Identifier.of("minecraft", "debug"));
    }
}
