/*
 * Drives a game from Minecraft.startForTest through runConsoleLine, which takes slash commands,
 * plain chat and @-prefixed lines and returns the printed lines. The tests check that output and
 * the player, entity, renderer, fog and screen state that follows. start() gives each test a fresh
 * game with the default seed and records the height value of column 0,0, so mining and /top,
 * /bottom expectations follow the terrain. Tests that pass true to startForTest replace mc
 * mid-test; that game reports a remote server and sends chat and non-client commands as packets
 * instead of running them. The last test also goes through the static ClientAPI, GraphicsAPI and
 * ScreenshotAPI entry points, and through GL directly.
 */
package ux.omni.vanillalib;

import com.mojang.brigadier.context.StringRange;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.client.render.EntityRendererDispatcher;
import net.minecraft.client.render.FogManager;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.entity.vehicle.EntityMinecart;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketCustomPayload;
import net.minecraft.core.net.packet.PacketMessage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;
import ux.omni.vanillalib.api.client.ClientAPI;
import ux.omni.vanillalib.api.client.GraphicsAPI;
import ux.omni.vanillalib.api.client.ScreenshotAPI;
import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** V1-V14: client commands typed into the chat screen, chat routing, attributes and the client API. */
class VanillaCommandsTest {
    /**
     * Replaced by tests that switch to the multiplayer game, so says() and the assertions after it
     * read whichever game was started last.
     */
    private Minecraft mc;
    private int surface;

    @BeforeEach
    void start() {
        mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
        // Expected Y for /top and /bottom; @mine targets the block just below it, at surface - 1.
        surface = mc.currentWorld.getHeightValue(0, 0);
    }

    /** Runs a console line; true when some printed line contains {@code text}. */
    private boolean says(String line, String text) {
        // One matching line is enough, so other output from the same line does not break a check;
        // an empty result gives false.
        return mc.runConsoleLine(line).stream().anyMatch(l -> l.contains(text));
    }

    @Test
    void reachIsTheGamesReachAndOutOfRangeIsRefused() {
        assertTrue(says("/reach 1", "Client reach set to 1.0"));
        assertEquals(1f, mc.playerController.getBlockReachDistance());
        // With reach 1 the block at surface - 1 in column 0,0 is refused, which shows the value
        // reached the player controller and not only the message.
        assertTrue(says("@mine 0 " + (surface - 1) + " 0", "out of reach"));
        // 1025 is one over the argument's 1024 maximum, so the range check in ArgumentTypeDouble
        // rejects it before the command runs.
        assertTrue(says("/reach 1025", "Double must not be more than 1024.0, found 1025.0"));
        assertTrue(says("/vlib check_reach", "Reach: 1.0"));
        assertTrue(says("/vlib status", "Remote Server: NO"));
        // /vlib alone stops on a node that has no command, which the dispatcher reports as
        // Incomplete command.
        assertTrue(says("/vlib", "Incomplete command"));
    }

    @Test
    void speedScalesWalking() {
        mc.runConsoleLine("/speed 3");
        mc.runConsoleLine("@walk 10");
        // The speed field goes from 0.1 to 0.3, scaled by the argument 3.
        assertEquals(0.3f, mc.thePlayer.speed, 1e-6);
        assertEquals(3.5, mc.thePlayer.z, 1e-6);
    }

    @Test
    void breakSpeedScalesMining() {
        mc.runConsoleLine("/break_speed 4");
        assertTrue(says("@mine 0 " + (surface - 1) + " 0", "mined 0 " + (surface - 1) + " 0 in 5 ticks"));
    }

    @Test
    void noclipTogglesOrSetsAndLetsThePlayerHoverAndPassStone() {
        // With no argument the value flips, starting from false.
        assertTrue(says("/nc", "Noclip set to true"));
        mc.runConsoleLine("/tpself 0.5 40 0.5");
        mc.runConsoleLine("@walk 10");
        assertEquals(1.2, mc.thePlayer.z, 1e-6);
        // Y is still exactly 40 after ten walk ticks, so the player did not fall while noclip was
        // on.
        assertEquals(40, mc.thePlayer.y, 1e-9);
        // maybe is not true or false, so the bool argument rejects it.
        assertTrue(says("/nc maybe", "Invalid bool"));
        assertTrue(says("/nc false", "Noclip set to false"));
        mc.runConsoleLine("@walk 10");
        assertFalse(mc.thePlayer.noPhysics);
        // The second walk leaves z at 1.2, so once noclip is off the player cannot move from where
        // noclip left it.
        assertEquals(1.2, mc.thePlayer.z, 1e-6);
        // noPhysics that the game sets on an entity stays while its attribute is off.
        EntityMinecart cart = new EntityMinecart(mc.currentWorld);
        cart.noPhysics = true;
        mc.currentWorld.addEntity(cart);
        mc.runConsoleLine("@tick 1");
        assertTrue(cart.noPhysics);
    }

    @Test
    void fullbrightLightsWorldEntitiesAndFog() {
        mc.runConsoleLine("/tpself 0.5 40 0.5");
        // At Y 40 sky and block light are both 0 and brightness is 0.05; the player renderer uses
        // that value, and the fog colour's x is 0.7 times it.
        assertTrue(says("@light 0 40 0", "sky 0 block 0 brightness 0.05"));
        assertEquals(0.05f, EntityRendererDispatcher.instance.playerRenderer.brightness, 1e-6);
        assertEquals(0.7f * 0.05f, mc.fogState.fogColor.x, 1e-6);
        assertTrue(says("/fullbright", "Fullbright set to true"));
        assertTrue(says("@light 0 40 0", "brightness 1.00"));
        assertEquals(1f, EntityRendererDispatcher.instance.playerRenderer.brightness);
        // Fullbright also removes fog: density 0 and end at 256.
        assertEquals(0f, mc.fogState.fogDensity);
        assertEquals(256f, mc.fogState.fogEnd);
        assertTrue(says("/fullbright yes", "Invalid bool"));
        assertTrue(says("/fullbright false", "Fullbright set to false"));
        // Turning it off restores the 0.05 brightness of the unlit spot.
        assertTrue(says("@light 0 40 0", "brightness 0.05"));
    }

    @Test
    void teleportsMoveThePlayerAndTpcIsRefusedInSingleplayer() {
        // Without Z the command is incomplete and does not run, so x keeps its start value 0.5.
        assertTrue(says("/tpself 10 80", "Incomplete command"));
        assertEquals(0.5, mc.thePlayer.x);
        mc.runConsoleLine("/tpself 0.5 40 0.5");
        assertTrue(says("/top", "teleported to top at Y: " + surface));
        assertEquals(surface, mc.thePlayer.y);
        // A second /top from the surface finds nothing higher and fails with this message.
        assertTrue(says("/top", "Could not find a suitable spot above."));
        mc.runConsoleLine("/tpself 0.5 150 0.5");
        // /bottom from Y 150 lands on the same surface Y, not below the ground.
        assertTrue(says("/bottom", "teleported to bottom at Y: " + surface));
        assertEquals(surface, mc.thePlayer.y);
        // In singleplayer this command only prints a refusal; the multiplayer test shows it
        // sending a payload.
        assertTrue(says("/tp\u0441 1 2 3", "Teleport command only works in multiplayer."));
    }

    @Test
    void damageHurtsTheSelectedEntitiesOnlyForAdmins() {
        Mob mob = new Mob(mc.currentWorld);
        mob.absMoveTo(3.5, 200, 3.5, 0, 0);
        mc.currentWorld.addEntity(mob);
        // @s selects only the player, 20 to 17 health; @e also hits the mob, so two entities take
        // 2: player 17 to 15, mob 20 to 18.
        assertTrue(says("/damage @s 3", "Damaged 1 entities by 3"));
        assertEquals(17, mc.thePlayer.getHealth());
        assertTrue(says("/damage @e 2", "Damaged 2 entities by 2"));
        assertEquals(15, mc.thePlayer.getHealth());
        assertEquals(18, mob.getHealth());
        // -1 fails the argument's lower bound of 0.
        assertTrue(says("/damage @s -1", "Integer must not be less than 0"));
        mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, true);
        // In the game started with true, execute returns 0 and health stays 20, so the damage is
        // not applied.
        assertEquals(0, mc.commandManager.execute("/damage @s 3", new ClientCommandSource(mc)));
        assertEquals(20, mc.thePlayer.getHealth());
    }

    @Test
    void singleplayerChatGoesToTheChatScreenAndHistory() throws ReflectiveOperationException {
        // Plain text opens VanillaChatScreen and echoes as a chat line with the player's name.
        List<String> out = mc.runConsoleLine("hello");
        assertTrue(out.contains("screen: VanillaChatScreen"), out.toString());
        assertTrue(out.contains("chat: <Player> hello"), out.toString());
        mc.runConsoleLine("/vlib status");
        assertTrue(says("/nosuchcommand", "Unknown command"));
        // messageHistory is private, so reflection reads it: plain chat, handled commands and
        // unknown commands are all kept, in the order typed.
        Field history = Player.class.getDeclaredField("messageHistory");
        history.setAccessible(true);
        assertEquals(List.of("hello", "/vlib status", "/nosuchcommand"), history.get(mc.thePlayer));
    }

    @Test
    void multiplayerSendsTpcPayloadChatAndServerCommands() throws Exception {
        mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, true);
        // The same list object keeps collecting packets, so later sends show up in it.
        List<Packet> sent = mc.getSendQueue().sent;
        assertTrue(says("/tp\u0441 1 2.5 -3", "Teleport request sent to server: 1.0, 2.5, -3.0"));
        PacketCustomPayload payload = (PacketCustomPayload) sent.get(0);
        assertEquals("VanillaLib:Teleport", payload.channel);
        // 24 bytes are three 8-byte doubles, read back in order with DataInputStream's big-endian
        // readDouble.
        assertEquals(24, payload.data.length);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload.data));
        assertArrayEquals(new double[] {1, 2.5, -3}, new double[] {in.readDouble(), in.readDouble(), in.readDouble()});
        assertTrue(says("hi all", "send: PacketMessage hi all"));
        // /gamemode is not a client command, so it goes to the server as a chat message packet,
        // like plain text.
        assertTrue(says("/gamemode 1", "send: PacketMessage /gamemode 1"));
        assertTrue(says("/vlib status", "Remote Server: YES"));
        // After the payload at index 0 only these two messages were sent, so /vlib status was
        // handled on the client.
        assertEquals(List.of("hi all", "/gamemode 1"), sent.stream().skip(1).map(p -> ((PacketMessage) p).message).toList());
    }

    @Test
    void chatSuggestionsMergeClientCommandsWithTheGames() {
        // Opens chat and types a partial command, leaving a ScreenChat as the current screen for
        // suggestions().
        mc.runConsoleLine("@key T");
        mc.runConsoleLine("@type /rea");
        assertEquals(List.of("reach"), suggestions());
        // It replaces "rea", after the slash.
        assertEquals(new StringRange(1, 4), ((ScreenChat) mc.currentScreen).suggestions.suggestions.list().get(0).range());
        // Three backspaces leave only the slash, so every command name is offered; the distinct
        // check shows the merge adds no duplicates.
        mc.runConsoleLine("@key BACK BACK BACK");
        assertTrue(suggestions().containsAll(List.of("damage", "reach", "tpself", "vlib")), suggestions().toString());
        assertEquals(suggestions().stream().distinct().toList(), suggestions());
    }

    private List<String> suggestions() {
        // Reads the text of each suggestion the chat screen holds, in list order.
        return ((ScreenChat) mc.currentScreen).suggestions.suggestions.list().stream().map(s -> s.text()).toList();
    }

    @Test
    void minecartSpeedAttributeSpeedsACart() {
        EntityMinecart fast = new EntityMinecart(mc.currentWorld), plain = new EntityMinecart(mc.currentWorld);
        fast.absMoveTo(0.5, 200, 0.5, 0, 0);
        plain.absMoveTo(0.5, 200, 5.5, 0, 0);
        // Same starting xd for both carts, so any extra distance comes from the attribute.
        fast.xd = plain.xd = 0.1;
        VanillaAttributesAPI.setValue(fast, Attributes.MINECART_SPEED, 0.8);
        mc.currentWorld.addEntity(fast);
        mc.currentWorld.addEntity(plain);
        mc.runConsoleLine("@tick 1");
        assertEquals(0.7, fast.x, 1e-9);
        // After one tick the plain cart moved 0.1, from 0.5 to 0.6, and the cart with speed 0.8
        // moved 0.2, to 0.7.
        assertEquals(0.6, plain.x, 1e-9);
        mc.runConsoleLine("@tick 1");
        // Each tick's move is boosted once: 0.2 again, not 0.4.
        assertEquals(0.9, fast.x, 1e-9);
    }

    @Test
    void clientApiFogSwitchAndScreenshot(@TempDir File dir) throws Exception {
        ClientAPI.setReach(7);
        ClientAPI.setSpeed(2);
        ClientAPI.setNoClip(true);
        GraphicsAPI.setFogEnabled(false);
        try {
            mc.runConsoleLine("@tick 1");
            assertEquals(7f, mc.playerController.getBlockReachDistance());
            assertEquals(0.2f, mc.thePlayer.speed, 1e-6);
            assertTrue(mc.thePlayer.noPhysics);
            assertEquals(Float.MAX_VALUE, mc.fogState.fogEnd);
            // With fog off, setupFog gives density 0 even for a fresh FogState.
            assertEquals(0f, mc.fogManager.setupFog(0, 64, 1, new FogManager.FogState()).fogDensity);
        } finally {
            // Restored in finally so a failed check does not leave fog off for later tests.
            GraphicsAPI.setFogEnabled(true);
        }
        // The 854x480 framebuffer in quadrants: red and white on top, green and blue below.
        int[][] quadrants = {{0, 240, 0xFF0000}, {427, 240, 0xFFFFFF}, {0, 0, 0x00FF00}, {427, 0, 0x0000FF}};
        // Scissoring limits each clear to one 427x240 quadrant; GL counts y from the bottom, so y
        // 240 is the top half.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        for (int[] q : quadrants) {
            GL11.glScissor(q[0], q[1], 427, 240);
            // Splits 0xRRGGBB into channels, e.g. 0xFF0000 gives red 1, green 0, blue 0.
            GL11.glClearColor((q[2] >> 16) / 255f, (q[2] >> 8 & 255) / 255f, (q[2] & 255) / 255f, 1);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        }
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        File file = new File(dir, "shot.png");
        ScreenshotAPI.takeScreenshot(file);
        // The 427x240 image: each quadrant in place, up to the middle.
        BufferedImage image = ImageIO.read(file);
        // Pixels 213,119 and 214,120 sit on either side of the image centre, so red and blue
        // confirm the borders fall at half width and height; image y counts from the top.
        assertEquals(0xFF0000, image.getRGB(213, 119) & 0xFFFFFF);
        assertEquals(0xFFFFFF, image.getRGB(426, 0) & 0xFFFFFF);
        assertEquals(0x00FF00, image.getRGB(0, 239) & 0xFFFFFF);
        assertEquals(0x0000FF, image.getRGB(214, 120) & 0xFFFFFF);
    }
}
