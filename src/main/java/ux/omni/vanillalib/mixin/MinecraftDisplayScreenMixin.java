/*
 * Replaces any chat screen passed to displayScreen with a new VanillaChatScreen that starts with
 * the old screen's message field; every other screen passes through unchanged.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.chat.ScreenChat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import ux.omni.vanillalib.api.gui.chat.VanillaChatScreen;

@Mixin(Minecraft.class)
public abstract class MinecraftDisplayScreenMixin {

    @ModifyVariable(method = "displayScreen", at = @At("HEAD"), argsOnly = true)
    private Screen vanillalib$replaceScreenChat(Screen screen) {
        // The argument is rewritten before displayScreen's body runs, so the rest of the method
        // sees only the replacement.
        if (screen instanceof ScreenChat) {
            String initialMessage = "";
            // Carry the old screen's text over to the replacement
            if (screen instanceof ScreenChat) {
                 initialMessage = ((ScreenChat) screen).message; 
            }
            return new VanillaChatScreen(initialMessage);
        }
        return screen;
    }
}
