// Stand-in for the game's blend factors (written from the mods' callers), as GL constants.
package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL11;

public enum BlendFactor {
    SRC_ALPHA(GL11.GL_SRC_ALPHA),
    ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA);

    public final int gl;

    BlendFactor(int gl) {
        this.gl = gl;
    }
}
