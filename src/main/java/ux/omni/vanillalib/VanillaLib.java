/*
 * Fabric initializer for the library. On load it logs a message, initializes the shared
 * registries, registers one command through VanillaCommands.register and two through
 * registerClient, and then passes a static client dispatcher to registerClientToDispatcher.
 */
package ux.omni.vanillalib;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.net.command.CommandSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ux.omni.vanillalib.api.commands.VanillaCommands;
import ux.omni.vanillalib.api.commands.defaults.DamageCommand;
import ux.omni.vanillalib.api.commands.defaults.DebugCommands;
import ux.omni.vanillalib.api.commands.defaults.TestReachCommand;
import ux.omni.vanillalib.api.core.VanillaRegistries;

public class VanillaLib implements ModInitializer {

	public static final String MOD_ID = "vanillalib";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Client-side command dispatcher, created empty when the class loads and handed to
	 * registerClientToDispatcher in onInitialize.
	 */
	public static final CommandDispatcher<CommandSource> CLIENT_COMMAND_DISPATCHER = new CommandDispatcher<>();

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Vanilla Lib...");

		// Registries are initialized before any command registration call.
		VanillaRegistries.init();

		VanillaCommands.register(DamageCommand::register);

		VanillaCommands.registerClient(TestReachCommand::register);
		VanillaCommands.registerClient(DebugCommands::register);
		VanillaCommands.registerClientToDispatcher(CLIENT_COMMAND_DISPATCHER);
	}

}
