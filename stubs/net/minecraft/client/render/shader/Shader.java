// Stand-in for the game's shader program (written from the mods' callers): compile() asks its
// provider for <name>.vsh and <name>.fsh, keeps the texts and builds a real GL program from them.
package net.minecraft.client.render.shader;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL20;

public class Shader {
    public final String name;
    private final ShaderProvider provider;
    private final Map<String, Integer> uniforms = new HashMap<>();
    private String vertexSource, fragmentSource;
    private int program;

    public Shader(String name, ShaderProvider provider) {
        this.name = name;
        this.provider = provider;
    }

    public void compile() {
        vertexSource = provider.getShaderSource(name + ".vsh");
        fragmentSource = provider.getShaderSource(name + ".fsh");
        uniforms.clear();
        int vertex = stage(GL20.GL_VERTEX_SHADER, vertexSource);
        int fragment = stage(GL20.GL_FRAGMENT_SHADER, fragmentSource);
        int id = GL20.glCreateProgram();
        GL20.glAttachShader(id, vertex);
        GL20.glAttachShader(id, fragment);
        GL20.glLinkProgram(id);
        GL20.glDeleteShader(vertex);
        GL20.glDeleteShader(fragment);
        if (GL20.glGetProgrami(id, GL20.GL_LINK_STATUS) == 0) {
            System.err.println("Shader " + name + " failed: " + GL20.glGetProgramInfoLog(id));
            GL20.glDeleteProgram(id);
            id = 0;
        }
        program = id;
    }

    private static int stage(int type, String source) {
        int id = GL20.glCreateShader(type);
        GL20.glShaderSource(id, source == null ? "" : source);
        GL20.glCompileShader(id);
        if (GL20.glGetShaderi(id, GL20.GL_COMPILE_STATUS) == 0) System.err.println(GL20.glGetShaderInfoLog(id));
        return id;
    }

    /** Makes this program current, compiling it first if it never was. */
    public void bind() {
        if (vertexSource == null) compile();
        GL20.glUseProgram(program);
    }

    /** True when the program compiled and linked. */
    public boolean isEnabled() {
        return program != 0;
    }

    /** The location of a uniform the program uses, -1 when it has none by that name. */
    public int getUniform(String uniform) {
        if (program == 0) return -1;
        return uniforms.computeIfAbsent(uniform, u -> GL20.glGetUniformLocation(program, u));
    }

    public int getProgram() {
        return program;
    }

    public String getVertexSource() {
        return vertexSource;
    }

    public String getFragmentSource() {
        return fragmentSource;
    }
}
