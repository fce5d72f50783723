/*
 * Global list of listeners for client command registration. Callbacks added through the static
 * register method are each run against the dispatcher passed to runAll, in the order they were
 * added.
 */
package ux.omni.vanillalib.api.commands;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.net.command.CommandSource;

@FunctionalInterface
public interface ClientCommandRegistrationCallback {
    /**
     * This is a shared mutable static list. Adding the same callback twice makes it run twice.
     */
    List<ClientCommandRegistrationCallback> LISTENERS = new ArrayList<>();

    void register(CommandDispatcher<CommandSource> dispatcher);

    static void register(ClientCommandRegistrationCallback callback) {
        LISTENERS.add(callback);
    }

    static void runAll(CommandDispatcher<CommandSource> dispatcher) {
        for (ClientCommandRegistrationCallback listener : LISTENERS) {
            listener.register(dispatcher);
        }
    }
}
