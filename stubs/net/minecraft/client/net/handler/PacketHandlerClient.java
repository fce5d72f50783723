// Stand-in for the game's client connection (written from the mods' callers): no real server; every
// packet sent is kept and printed.
package net.minecraft.client.net.handler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.PlayerProfile;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketCustomPayload;
import net.minecraft.core.net.packet.PacketMessage;

public class PacketHandlerClient {
    /** Players the server lists. */
    public final List<PlayerProfile> players = new ArrayList<>();
    public final List<Packet> sent = new ArrayList<>();

    public void addToSendQueue(Packet packet) {
        sent.add(packet);
        if (packet instanceof PacketMessage message) {
            Minecraft.print("send: PacketMessage " + message.message);
        } else if (packet instanceof PacketCustomPayload payload) {
            Minecraft.print("send: PacketCustomPayload " + payload.channel + " " + payload.data.length + " bytes");
        }
    }

    /** A custom payload from the server; the game itself listens on no channel. */
    public void handleCustomPayload(PacketCustomPayload packet) {
    }
}
