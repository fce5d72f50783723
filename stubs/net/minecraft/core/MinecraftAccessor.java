// Stand-in for the game's MinecraftAccessor (written from the mods' callers): the core-side view of
// the game instance, a class the client's Minecraft extends, so core code (Entity) can reach it.
package net.minecraft.core;

public class MinecraftAccessor {
    /** The running game, set when the client's Minecraft is constructed. */
    public static MinecraftAccessor instance;

    protected MinecraftAccessor() {
        instance = this;
    }

    /** The game's own fullbright option; the stand-in has none, so it is off unless a mod says otherwise. */
    public boolean isFullbrightEnabled() {
        return false;
    }
}
