/*
 * Runs client-side commands through a separate Brigadier dispatcher ahead of the game's own.
 * execute is intercepted at its head. If the first word of the input, with any slash removed,
 * names a root command in the client dispatcher, that dispatcher runs it and its result replaces
 * the game's; otherwise the game proceeds as usual. The client dispatcher is static and filled
 * once, lazily, by whichever injection runs first. getDispatcher also registers the client
 * commands into whatever dispatcher it returns.
 */
package ux.omni.vanillalib.mixin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.core.net.command.CommandManager;
import net.minecraft.core.net.command.CommandSource;
import net.minecraft.core.net.command.TextFormatting;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ux.omni.vanillalib.api.commands.VanillaCommands;

@Mixin(value = CommandManager.class, remap = false)
public abstract class CommandManagerMixin {

    @Shadow private CommandDispatcher<CommandSource> DISPATCHER;
    
    @Unique
    private static final CommandDispatcher<CommandSource> vanillalib$clientDispatcher = new CommandDispatcher<>();
    @Unique
    private static boolean vanillalib$initialized = false;

    @Unique
    private void vanillalib$ensureInitialized() {
        // The flag is static like the dispatcher, so client commands are registered into it only
        // once, no matter how many CommandManager instances exist.
        if (!vanillalib$initialized) {
            VanillaCommands.registerClientToDispatcher(vanillalib$clientDispatcher);
            vanillalib$initialized = true;
        }
    }

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private void vanillalib$interceptExecute(String input, CommandSource source, CallbackInfoReturnable<Integer> cir) {
        vanillalib$ensureInitialized();
        
        // "/home set" becomes command "home set" and name "home"; input without a slash is used as
        // it is.
        String command = input.startsWith("/") ? input.substring(1) : input;
        String name = command.split(" ")[0];

        if (vanillalib$clientDispatcher.getRoot().getChild(name) != null) {
             try {
                CommandSource executor = source;
                // A missing source or sender falls back to a fresh source for the running client.
                if (source == null || source.getSender() == null) {
                    executor = new ClientCommandSource(Minecraft.getMinecraft());
                }
                int result = vanillalib$clientDispatcher.execute(command, executor);
                cir.setReturnValue(result);
            } catch (CommandSyntaxException e) {
                Minecraft.getMinecraft().hudIngame.addChatMessage(TextFormatting.Base.RED + e.getMessage());
                cir.setReturnValue(0);
            } catch (Exception e) {
                Minecraft.getMinecraft().hudIngame.addChatMessage(TextFormatting.Base.RED + "Client command error: " + e.getMessage());
                e.printStackTrace();
                cir.setReturnValue(0);
            }
        }
    }
    
    @Inject(method = "getDispatcher", at = @At("RETURN"))
    private void vanillalib$onGetDispatcher(CallbackInfoReturnable<CommandDispatcher<CommandSource>> cir) {
        vanillalib$ensureInitialized();
        // This runs on every getDispatcher call and registers into the returned dispatcher each
        // time.
        VanillaCommands.registerClientToDispatcher(cir.getReturnValue());
    }
}
