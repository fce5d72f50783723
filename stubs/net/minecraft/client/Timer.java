// Stand-in for the game's tick timer (written from the mods' callers): how far the frame is between
// two ticks.
package net.minecraft.client;

public class Timer {
    public float partialTicks;
}
