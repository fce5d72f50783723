// Stand-in for the game's PacketMessage (written from the mods' callers): a chat line or command for
// the server, sealed with a key chain or sent plain.
package net.minecraft.core.net.packet;

import net.minecraft.core.util.helper.AES;

public class PacketMessage extends Packet {
    public final String message;
    /** Null for a plain message. */
    public final AES keyChain;

    public PacketMessage(String message) {
        this(message, null);
    }

    public PacketMessage(String message, AES keyChain) {
        this.message = message;
        this.keyChain = keyChain;
    }

    @Override
    public String toString() {
        return "PacketMessage[" + message + (keyChain == null ? ", plain]" : "]");
    }
}
