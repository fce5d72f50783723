// Stand-in for the game's primitive kinds (written from the mods' callers).
package net.minecraft.client.render.renderer;

public enum DrawMode {
    LINES(2),
    QUADS(4);

    /** Vertices per primitive. */
    public final int vertices;

    DrawMode(int vertices) {
        this.vertices = vertices;
    }
}
