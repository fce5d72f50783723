// Stand-in for the game's shader source lookup (written from the mods' callers).
package net.minecraft.client.render.shader;

public interface ShaderProvider {
    /** The GLSL text of a file such as "terrain.vsh", or null when there is none. */
    String getShaderSource(String name);
}
