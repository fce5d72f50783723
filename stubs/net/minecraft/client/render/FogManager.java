// Stand-in for the game's fog setup (written from the mods' callers): fog fades from a quarter of the
// view distance to its end, in the sky's colour dimmed by the light where the camera is.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

import org.joml.Vector3f;

public class FogManager {
    public Minecraft mc;

    public FogManager(Minecraft mc) {
        this.mc = mc;
    }

    /** Fills dest for a fog mode (0 in the open) and view distance, and returns it. */
    public FogState setupFog(int fogMode, float farPlaneDistance, float partialTick, FogState dest) {
        float light = mc.currentWorld.getLightBrightness((int) Math.floor(mc.thePlayer.x), (int) Math.floor(mc.thePlayer.y + 1), (int) Math.floor(mc.thePlayer.z));
        dest.fogColor.set(0.7f * light, 0.8f * light, 1.0f * light);
        dest.fogDensity = 1.0f;
        dest.fogStart = farPlaneDistance * 0.25f;
        dest.fogEnd = farPlaneDistance;
        return dest;
    }

    public static class FogState {
        public final Vector3f fogColor = new Vector3f();
        public float fogDensity, fogStart, fogEnd;

        /** No fog: zero density, pushed out of sight. */
        public FogState disable() {
            fogDensity = 0.0f;
            fogStart = Float.MAX_VALUE;
            fogEnd = Float.MAX_VALUE;
            return this;
        }
    }
}
