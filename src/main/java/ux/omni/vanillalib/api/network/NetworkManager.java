/*
 * Routes client-side custom payloads. Receivers are registered per channel identifier in a static
 * map. Outgoing buffers are sent as custom payload packets named by the identifier's string form.
 * Incoming payloads are matched by parsing the channel name back into an identifier.
 */
package ux.omni.vanillalib.api.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.packet.PacketCustomPayload;

import ux.omni.vanillalib.api.resources.Identifier;

public class NetworkManager {
    /**
     * There is one receiver per identifier, and registering again replaces the earlier one.
     */
    private static final Map<Identifier, Consumer<PacketByteBuf>> CLIENT_RECEIVERS = new HashMap<>();

    public static void registerClientReceiver(Identifier id, Consumer<PacketByteBuf> receiver) {
        CLIENT_RECEIVERS.put(id, receiver);
    }

    public static void sendToServer(Identifier id, PacketByteBuf buf) {
        Minecraft mc = Minecraft.getMinecraft();
        // When there is no send queue, the packet is dropped without notice.
        if (mc.getSendQueue() != null) {
            mc.getSendQueue().addToSendQueue(new PacketCustomPayload(id.toString(), buf.array()));
        }
    }

    public static void handlePayload(String channel, byte[] data) {
        // Parse failures and exceptions from a receiver are caught and logged here, so they never
        // reach the caller.
        try {
            Identifier id = Identifier.of(channel);
            Consumer<PacketByteBuf> receiver = CLIENT_RECEIVERS.get(id);
            // A channel with no receiver registered is ignored.
            if (receiver != null) {
                receiver.accept(new PacketByteBuf(data));
            }
        } catch (Exception e) {
            System.err.println("Error handling custom payload on channel " + channel);
            e.printStackTrace();
        }
    }
}
