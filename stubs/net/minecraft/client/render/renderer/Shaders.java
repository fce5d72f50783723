// Stand-in for the game's shader set (written from the mods' callers): programs built from the GLSL
// files under /shaders/ on the class path.
package net.minecraft.client.render.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShaderProvider;

public class Shaders {
    public static final ShaderProvider PROVIDER = name -> {
        try (InputStream in = Shaders.class.getResourceAsStream("/shaders/" + name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    };

    public static final Shader TERRAIN = new Shader("terrain", PROVIDER);
    public static final Shader WORLD = new Shader("world", PROVIDER);
    public static final Shader ENTITY = new Shader("entity", PROVIDER);
    public static final Shader PARTICLE = new Shader("particle", PROVIDER);
    public static final Shader INTERFACE = new Shader("interface", PROVIDER);
    public static final Shader COLOR = new Shader("color", PROVIDER);
    public static final List<Shader> ALL = List.of(TERRAIN, WORLD, ENTITY, PARTICLE, INTERFACE, COLOR);
}
