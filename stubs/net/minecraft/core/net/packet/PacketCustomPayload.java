// Stand-in for the game's PacketCustomPayload (written from the mods' callers): bytes on a named
// channel.
package net.minecraft.core.net.packet;

public class PacketCustomPayload extends Packet {
    public String channel;
    public byte[] data;

    public PacketCustomPayload(String channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }
}
