/*
 * Injects at the head of the client's custom-payload handler, so NetworkManager sees each
 * payload's channel and bytes before the game's own handling. The callback is never cancelled, so
 * the game's handling still runs.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.net.packet.PacketCustomPayload;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.vanillalib.api.network.NetworkManager;

/**
 * Hands every custom payload the client receives to the registered receivers.
 */
@Mixin(value = PacketHandlerClient.class, remap = false)
public abstract class PacketHandlerClientMixin {

    @Inject(method = "handleCustomPayload", at = @At("HEAD"))
    private void vanillalib$handleCustomPayload(PacketCustomPayload packet, CallbackInfo ci) {
        // Dispatch to the matching receivers is left to NetworkManager.handlePayload.
        NetworkManager.handlePayload(packet.channel, packet.data);
    }
}
