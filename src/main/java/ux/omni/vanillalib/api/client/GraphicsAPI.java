/*
 * Holds three client graphics settings in static fields that are shared across the whole process,
 * with plain getters and setters. Nothing in this class acts on these values.
 */
package ux.omni.vanillalib.api.client;

public class GraphicsAPI {
    /**
     * Defaults are particles on, fog on and a brightness boost of 0.0.
     */
    private static boolean particlesEnabled = true;
    private static boolean fogEnabled = true;
    private static float brightnessBoost = 0.0f;

    public static void setParticlesEnabled(boolean enabled) {
        particlesEnabled = enabled;
    }

    public static boolean areParticlesEnabled() {
        return particlesEnabled;
    }

    public static void setFogEnabled(boolean enabled) {
        fogEnabled = enabled;
    }

    public static boolean isFogEnabled() {
        return fogEnabled;
    }

    /**
     * Any float is stored as given, with no range check.
     */
    public static void setBrightnessBoost(float boost) {
        brightnessBoost = boost;
    }

    public static float getBrightnessBoost() {
        return brightnessBoost;
    }
}
