// Stand-in for the game's renderer front (written from the mods' callers): render states, the model
// matrix stack, the current shader and the global uniforms. States are kept, not sent to GL.
package net.minecraft.client.render.renderer;

import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.render.FogManager;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.tessellator.TessellatorGeneral;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL20;

public class GLRenderer {
    private static final TessellatorGeneral tessellator = new TessellatorGeneral();
    private static final ArrayDeque<Matrix4f> frames = new ArrayDeque<>();
    private static Matrix4f model = new Matrix4f();

    public static final Set<State> enabled = EnumSet.of(State.DEPTH_TEST);
    public static BlendFactor blendSrc, blendDst;
    public static final Vector4f color = new Vector4f(1, 1, 1, 1);
    public static boolean lightEnabled = true;
    public static Shader shader;
    /** The fog the frame set up, uploaded by {@link #globalSetUniforms}. */
    public static FogManager.FogState fog;

    public static TessellatorGeneral getTessellator() {
        return tessellator;
    }

    public static void setShader(Shader shader) {
        GLRenderer.shader = shader;
        shader.bind();
    }

    public static void setColor4f(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public static void enableState(State state) {
        enabled.add(state);
    }

    public static void disableState(State state) {
        enabled.remove(state);
    }

    public static void setBlendFunc(BlendFactor src, BlendFactor dst) {
        blendSrc = src;
        blendDst = dst;
    }

    public static void globalSetLightEnabled(boolean enabled) {
        lightEnabled = enabled;
    }

    /** Uploads the fog to a bound shader. */
    public static void globalSetUniforms(Shader shader) {
        if (fog == null) return;
        int loc = shader.getUniform("fogColor");
        if (loc >= 0) GL20.glUniform3f(loc, fog.fogColor.x, fog.fogColor.y, fog.fogColor.z);
        loc = shader.getUniform("fogStart");
        if (loc >= 0) GL20.glUniform1f(loc, fog.fogStart);
        loc = shader.getUniform("fogEnd");
        if (loc >= 0) GL20.glUniform1f(loc, fog.fogEnd);
    }

    public static void pushFrame() {
        frames.push(new Matrix4f(model));
    }

    public static void popFrame() {
        model = frames.pop();
    }

    public static Matrix4f modelM4f() {
        return model;
    }
}
