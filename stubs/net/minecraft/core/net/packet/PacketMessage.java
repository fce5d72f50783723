// Stand-in for the game's PacketMessage (written from the mods' callers): a chat line or command for
// the server. The stand-in seals nothing: the key chain is taken and dropped.
package net.minecraft.core.net.packet;

import net.minecraft.core.util.helper.AES;

public class PacketMessage extends Packet {
    public final String message;

    public PacketMessage(String message) {
        this.message = message;
    }

    public PacketMessage(String message, AES keyChain) {
        this(message);
    }
}
