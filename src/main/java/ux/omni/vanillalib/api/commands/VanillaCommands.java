package ux.omni.vanillalib.api.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilderLiteral;
import com.mojang.brigadier.builder.ArgumentBuilderRequired;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.net.command.CommandManager;
import net.minecraft.core.net.command.CommandSource;

import ux.omni.vanillalib.VanillaLib;
import ux.omni.vanillalib.api.commands.defaults.BlockBreakSpeedCommand;
import ux.omni.vanillalib.api.commands.defaults.BottomCommand;
import ux.omni.vanillalib.api.commands.defaults.FullbrightCommand;
import ux.omni.vanillalib.api.commands.defaults.NoclipCommand;
import ux.omni.vanillalib.api.commands.defaults.SpeedCommand;
import ux.omni.vanillalib.api.commands.defaults.TeleportCommand;
import ux.omni.vanillalib.api.commands.defaults.TeleportSelfCommand;
import ux.omni.vanillalib.api.commands.defaults.TestReachCommand;
import ux.omni.vanillalib.api.commands.defaults.TopCommand;

public class VanillaCommands {
    /**
     * Client-only callbacks. They are filled by the static block when this class is first loaded.
     */
    private static final List<CommandRegistrationCallback> CLIENT_COMMANDS = new ArrayList<>();

    static {
        // Built-in commands are registered first, so they reach the dispatcher before any callback
        // added later through registerClient.
        registerClient(TestReachCommand::register);
        registerClient(SpeedCommand::register);
        registerClient(NoclipCommand::register);
        registerClient(BlockBreakSpeedCommand::register);
        registerClient(FullbrightCommand::register);
        registerClient(TeleportCommand::register);
        registerClient(TeleportSelfCommand::register);
        registerClient(TopCommand::register);
        registerClient(BottomCommand::register);
    }

    /**
     * Registers a callback for server-wide command registration.
     * 
     * @param callback The callback to register
     */
    public static void register(CommandRegistrationCallback callback) {
        // Passed straight to CommandManager through a method reference. Unlike registerClient,
        // nothing is kept in this class.
        CommandManager.registerCommand(callback::register);
    }

    /**
     * Registers a callback for client-side only commands.
     * 
     * @param callback The callback to register
     */
    public static void registerClient(CommandRegistrationCallback callback) {
        // Only stored here. A callback added after registerClientToDispatcher has run is not
        // applied to that dispatcher.
        CLIENT_COMMANDS.add(callback);
    }

    /**
     * Adds all client commands to the provided dispatcher.
     */
    public static void registerClientToDispatcher(CommandDispatcher<CommandSource> dispatcher) {
        // Callbacks run in registration order against the given dispatcher.
        for (CommandRegistrationCallback callback : CLIENT_COMMANDS) {
            callback.register(dispatcher);
        }
        ClientCommandRegistrationCallback.runAll(dispatcher);
    }

    /**
     * Convenience method to create a command literal.
     * 
     * @param name The command name
     * @return The literal builder
     */
    public static ArgumentBuilderLiteral<CommandSource> literal(String name) {
        return ArgumentBuilderLiteral.literal(name);
    }

    /**
     * Convenience method to create a command argument.
     * 
     * @param name The argument name
     * @param type The argument type
     * @return The argument builder
     */
    public static <T> ArgumentBuilderRequired<CommandSource, T> argument(String name, ArgumentType<T> type) {
        return ArgumentBuilderRequired.argument(name, type);
    }

    /**
     * Checks if a command is registered in the client-only dispatcher.
     * 
     * @param name The command name
     * @return True if registered
     */
    public static boolean isClientCommand(String name) {
        // Checks only the top-level children of VanillaLib.CLIENT_COMMAND_DISPATCHER, not
        // CLIENT_COMMANDS. A callback that has been stored but not yet dispatched reports false.
        return VanillaLib.CLIENT_COMMAND_DISPATCHER.getRoot().getChild(name) != null;
    }
}
