package ux.omni.vanillalib.api.network;

/**
 * The bytes of one custom payload, as sent or received.
 */
public record PacketByteBuf(byte[] array) {
}
