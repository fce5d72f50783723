// Stand-in for the game's switchable render states (written from the mods' callers), as GL caps.
package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL11;

public enum State {
    BLEND(GL11.GL_BLEND),
    DEPTH_TEST(GL11.GL_DEPTH_TEST),
    CULL_FACE(GL11.GL_CULL_FACE);

    public final int cap;

    State(int cap) {
        this.cap = cap;
    }
}
