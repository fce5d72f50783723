// Stand-in for the game's per-frame shader setup (written from the mods' callers): uploads the
// model matrix and a perspective projection for the window to a bound shader.
package net.minecraft.client.render.shader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.GLRenderer;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL20;

public class ShaderHelper {
    public static void setUniforms(Minecraft mc, Shader shader, float partialTicks) {
        float[] matrix = new float[16];
        int loc = shader.getUniform("model");
        if (loc >= 0) GL20.glUniformMatrix4fv(loc, false, GLRenderer.modelM4f().get(matrix));
        loc = shader.getUniform("projection");
        if (loc >= 0) {
            Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70), (float) mc.displayWidth / mc.displayHeight, 0.05f, 512f);
            GL20.glUniformMatrix4fv(loc, false, projection.get(matrix));
        }
    }
}
