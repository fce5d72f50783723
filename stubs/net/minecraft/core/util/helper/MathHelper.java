// Stand-in for the game's MathHelper (written from the mods' callers).
package net.minecraft.core.util.helper;

public class MathHelper {
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
