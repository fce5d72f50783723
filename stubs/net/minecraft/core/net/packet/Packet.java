// Stand-in for the game's Packet (written from the mods' callers): what a packet handler queues.
package net.minecraft.core.net.packet;

public abstract class Packet {
}
