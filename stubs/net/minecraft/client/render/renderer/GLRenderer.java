// Stand-in for the game's renderer front (written from the mods' callers): the model matrix stack,
// shader binding and the global uniforms. Render states and colour are taken and dropped: nothing
// reads them.
package net.minecraft.client.render.renderer;

import java.util.ArrayDeque;

import net.minecraft.client.render.FogManager;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.tessellator.TessellatorGeneral;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL20;

public class GLRenderer {
    private static final TessellatorGeneral tessellator = new TessellatorGeneral();
    private static final ArrayDeque<Matrix4f> frames = new ArrayDeque<>();
    private static Matrix4f model = new Matrix4f();

    /** The fog the frame set up, uploaded by {@link #globalSetUniforms}. */
    public static FogManager.FogState fog;

    public static TessellatorGeneral getTessellator() {
        return tessellator;
    }

    public static void setShader(Shader shader) {
        shader.bind();
    }

    public static void setColor4f(float r, float g, float b, float a) {
    }

    public static void enableState(State state) {
    }

    public static void disableState(State state) {
    }

    public static void setBlendFunc(BlendFactor src, BlendFactor dst) {
    }

    public static void globalSetLightEnabled(boolean enabled) {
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
