// Stand-in for the game's blend factors (written from the mods' callers).
package net.minecraft.client.render.renderer;

public enum BlendFactor {
    SRC_ALPHA, ONE_MINUS_SRC_ALPHA
}
