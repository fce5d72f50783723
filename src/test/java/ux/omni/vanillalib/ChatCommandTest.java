/*
 * Runs client commands by feeding slash lines to a freshly started test client, which sends them
 * through the chat screen, and checks what each one did. The cases are the built-in teleport, a
 * command added through a registration callback, and a bad argument. Each test reads the output
 * lines that runConsoleLine returns, and where a command has an effect, the game state as well.
 */
package ux.omni.vanillalib;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ux.omni.vanillalib.api.commands.ClientCommandRegistrationCallback;
import ux.omni.vanillalib.api.commands.VanillaCommands;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A client command typed into the chat screen runs through the woven chat path. */
class ChatCommandTest {
    private Minecraft mc;

    @BeforeEach
    void start() {
        // Each test gets its own client from startForTest, so the player position read below
        // starts from that client's spawn.
        mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
    }

    @Test
    void tpselfMovesThePlayerAndRepliesInChat() {
        List<String> out = mc.runConsoleLine("/tpself 10 80 -5");
        assertEquals(10.0, mc.thePlayer.x, 1e-6);
        assertEquals(-5.0, mc.thePlayer.z, 1e-6);
        // This line in the output shows the command went through the woven chat screen rather than
        // a direct dispatch.
        assertTrue(out.contains("screen: VanillaChatScreen"), out.toString());
        assertTrue(out.stream().anyMatch(l -> l.contains("Client-side teleported to: 10.0, 80.0, -5.0")), out.toString());
    }

    @Test
    void commandFromARegistrationCallbackRunsFromChat() {
        List<String> heard = new ArrayList<>();
        // Registering the callback only stores it; the command is in the dispatcher only after the
        // callbacks are pushed to it, so the order here is register, then push, then type.
        ClientCommandRegistrationCallback.register(dispatcher -> dispatcher.register(VanillaCommands.literal("vlibping").executes(context -> {
            heard.add("pong");
            // Returning 1 reports one successful execution, the usual result of a command handler.
            return 1;
        })));
        VanillaCommands.registerClientToDispatcher(VanillaLib.CLIENT_COMMAND_DISPATCHER); // as VanillaLib.onInitialize does
        mc.runConsoleLine("/vlibping");
        assertEquals(List.of("pong"), heard);
    }

    @Test
    void wrongArgumentShowsTheSyntaxError() {
        // The error comes back as a "chat: " output line that quotes the rejected value.
        List<String> out = mc.runConsoleLine("/reach -1");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("chat: ") && l.contains("-1")), out.toString());
    }
}
