// Stand-in for the game's GUI scale (written from the mods' callers): the largest whole scale that
// leaves at least 320x240 GUI pixels.
package net.minecraft.client;

public class ScaledResolution {
    public final int scale;
    private final int width, height;

    public ScaledResolution(int displayWidth, int displayHeight) {
        int s = 1;
        while (displayWidth / (s + 1) >= 320 && displayHeight / (s + 1) >= 240) s++;
        scale = s;
        width = displayWidth / s;
        height = displayHeight / s;
    }

    public int getScaledWidthScreenCoords() {
        return width;
    }

    public int getScaledHeightScreenCoords() {
        return height;
    }
}
