/*
 * Static helpers that write attribute values to the local player through VanillaAttributesAPI.
 */
package ux.omni.vanillalib.api.client;

import net.minecraft.client.Minecraft;

import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

public class ClientAPI {

    public static void setReach(double distance) {
        // Each setter returns without doing anything when thePlayer is null.
        if (Minecraft.getMinecraft().thePlayer != null) {
            VanillaAttributesAPI.setValue(Minecraft.getMinecraft().thePlayer, Attributes.REACH_DISTANCE, distance);
        }
    }

    public static void setSpeed(double multiplier) {
        if (Minecraft.getMinecraft().thePlayer != null) {
            VanillaAttributesAPI.setValue(Minecraft.getMinecraft().thePlayer, Attributes.MOVEMENT_SPEED, multiplier);
        }
    }

    public static void setNoClip(boolean enabled) {
        if (Minecraft.getMinecraft().thePlayer != null) {
            // Noclip is stored as an attribute number: 1.0 means on and 0.0 means off.
            VanillaAttributesAPI.setValue(Minecraft.getMinecraft().thePlayer, Attributes.NOCLIP, enabled ? 1.0 : 0.0);
        }
    }
}
