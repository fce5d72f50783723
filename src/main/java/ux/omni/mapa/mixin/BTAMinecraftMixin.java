/*
 * Adds per-tick work and key handling to the Minecraft client. After each runTick, once MPCore is
 * initialized, it ticks MPCore and then watches the local player's health so that one waypoint is
 * added per death. Before the game checks bound inputs, it opens the map, waypoint list or
 * waypoint creation screen for the matching key. Keys are handled only when no screen is open and
 * the core, the client and its platform are all available.
 */
package ux.omni.mapa.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.input.InputDevice;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ux.omni.mapa.client.BTAClient;
import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.ui.screens.map.MapScreen;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoint;
import ux.omni.mapa.client.ui.screens.waypoint.WaypointCreateScreen;
import ux.omni.mapa.client.ui.screens.waypoint.WaypointListScreen;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoints;
import ux.omni.mapa.core.MPCore;

@Mixin(value = Minecraft.class, remap = false)
public class BTAMinecraftMixin {

    @Shadow
    @Nullable
    public Screen currentScreen;
    @Shadow
    public PlayerLocal thePlayer;

    /**
     * Latch that is set on the tick a death waypoint is added and cleared on the first later tick
     * with positive health, so many ticks at zero health add only one waypoint.
     */
    @Unique boolean mapa$deathTriggered = false;
    @Inject(method = "runTick", at = @At("TAIL"))
    private void mapa$onTick(CallbackInfo ci) {
        if (!MPCore.isInitialized()) return;
        MPCore.tick();

        // Ловим смерть — один раз ставим точку на месте смерти
        if (thePlayer == null) return;
        // The reset runs before the death check. With health 5 the latch clears and the branch
        // below is skipped; with health 0 the latch stays set after the first add.
        if (thePlayer.getHealth() > 0) mapa$deathTriggered = false;
        if (thePlayer.getHealth() <= 0 && !mapa$deathTriggered) {
            mapa$deathTriggered = true;
            // The casts truncate toward zero, so an x of -3.7 is stored as -3 and an x of 3.7 as
            // 3.
            Waypoint deathWp = new Waypoint("Место смерти", (int)thePlayer.x, (int)thePlayer.y, (int)thePlayer.z, 0xFFCC2222);
            deathWp.iconIndex = 83;
            Waypoints.add(deathWp);
        }
    }

    @Inject(method = "checkBoundInputs", at = @At("HEAD"))
    private void mapa$checkBoundInputs(InputDevice device, CallbackInfoReturnable<Boolean> cir) {
        // Leaves at once while any screen is open, so key presses inside menus never open these
        // screens.
        if (this.currentScreen != null) return;
        if (!MPCore.isInitialized()) return;
        MPClient client = MPClient.get();
        if (client == null) return;
        if (client.getPlatform() == null) return;

        // The else-if chain opens at most one screen per call, and the map key is checked first.
        if (BTAClient.KEY_MAP.isPressEvent(device)) {
            client.getPlatform().screen.openNacScreen(new MapScreen(null));
        } else if (BTAClient.KEY_WAYPOINTS.isPressEvent(device)) {
            client.getPlatform().screen.openNacScreen(new WaypointListScreen(null));
        } else if (BTAClient.KEY_ADD_WAYPOINT.isPressEvent(device)) {
            client.getPlatform().screen.openNacScreen(new WaypointCreateScreen(null));
        }

    }
}
