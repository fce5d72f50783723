// Stand-in for the game's switchable render states (written from the mods' callers).
package net.minecraft.client.render.renderer;

public enum State {
    BLEND, DEPTH_TEST, CULL_FACE
}
