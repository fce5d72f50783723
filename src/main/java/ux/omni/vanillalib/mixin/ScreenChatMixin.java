/*
 * Handles client commands typed in the chat screen before the game sends the message. On first use
 * it registers VanillaCommands' client commands into a private dispatcher shared by every chat
 * screen. A slash line whose first word names a root command there runs with the local player as
 * source, and the screen then closes. Any other message continues through the original
 * sendMessage.
 */
package ux.omni.vanillalib.mixin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.core.net.command.CommandSource;
import net.minecraft.core.net.command.TextFormatting;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.vanillalib.api.commands.VanillaCommands;

@Mixin(value = ScreenChat.class, remap = false)
public abstract class ScreenChatMixin extends Screen {

    @Shadow
    public String message;

    /**
     * Static, so registration happens once, not each time a chat screen opens.
     */
    @Unique
    private static final CommandDispatcher<CommandSource> vanillalib$clientDispatcher = new CommandDispatcher<>();

    @Unique
    private static boolean vanillalib$initialized = false;

    @Inject(method = "sendMessage", at = @At("HEAD"), cancellable = true)
    private void vanillalib$onSendMessage(CallbackInfo ci) {
        if (this.message == null) return;

        String s = this.message.trim();
        if (s.isEmpty()) return;

        // Registration waits until a non-blank message is actually sent.
        if (!vanillalib$initialized) {
            VanillaCommands.registerClientToDispatcher(vanillalib$clientDispatcher);
            vanillalib$initialized = true;
        }

        if (s.startsWith("/")) {
            String command = s.substring(1);
            String name = command.split(" ")[0];
            
            // Only names registered as root nodes match, so for '/fly on' the lookup uses 'fly'.
            if (vanillalib$clientDispatcher.getRoot().getChild(name) != null) {
                try {
                    // With no player the command is skipped, but the message is still consumed.
                    if (this.mc.thePlayer != null) {
                        vanillalib$clientDispatcher.execute(command, (CommandSource) this.mc.thePlayer);
                    }
                } catch (CommandSyntaxException e) {
                    // Errors are shown in red in the in-game chat and never reach the server.
                    this.mc.hudIngame.addChatMessage(TextFormatting.Base.RED + e.getMessage());
                } catch (Exception e) {
                    this.mc.hudIngame.addChatMessage(TextFormatting.Base.RED + "Internal client error");
                    e.printStackTrace();
                }
                
                // Cancelling skips the original sendMessage, and displayScreen(null) closes the
                // chat.
                ci.cancel();
                this.mc.displayScreen(null);
            }
        }
    }
}
