/*
 * Intercepts single-player chat sending on PlayerLocal. A line that starts with a slash and whose
 * first word is a registered VanillaLib client command runs through the shared client dispatcher.
 * Any other input falls through to the original sendChatMessage unchanged.
 */
package ux.omni.vanillalib.mixin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.net.command.ClientCommandSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.vanillalib.VanillaLib;
import ux.omni.vanillalib.api.commands.VanillaCommands;

@Mixin(PlayerLocal.class)
public abstract class PlayerLocalMixin implements PlayerAccessor, PlayerLocalAccessor {

    @Inject(method = "sendChatMessage", at = @At("HEAD"), cancellable = true)
    public void vanillalib$sendChatMessage(String s, CallbackInfo ci) {
        // The leading slash is stripped, and the command name is the text before the first space.
        // For example, '/heal 5' gives the command 'heal 5' and the name 'heal'.
        if (s.startsWith("/")) {
            String command = s.substring(1);
            String commandName = command.split(" ")[0];
            if (VanillaCommands.isClientCommand(commandName)) {
                ClientCommandSource commandSource = new ClientCommandSource(getMinecraftInstance());
                // Syntax errors and other exceptions are shown to the player as translatable
                // messages and logged, so a failing command never reaches the game's own handler.
                try {
                    VanillaLib.CLIENT_COMMAND_DISPATCHER.execute(command, commandSource);
                    VanillaLib.LOGGER.info("Executed VanillaLib client command from PlayerLocal: {}", s);
                } catch (CommandSyntaxException e) {
                    commandSource.sendTranslatableMessage("commands.generic.syntax", e.getMessage());
                    VanillaLib.LOGGER.warn("VanillaLib client command syntax error from PlayerLocal: {}", e.getMessage());
                } catch (Exception e) {
                    commandSource.sendTranslatableMessage("commands.generic.internal", e.getMessage());
                    VanillaLib.LOGGER.error("VanillaLib client command internal error from PlayerLocal: {}", e.getMessage(), e);
                }
                // The line enters send history whether or not execution succeeded. Cancelling
                // stops the original method from handling the same line again.
                callAddToSendHistory(s);
                ci.cancel();
            }
        }
    }
}
