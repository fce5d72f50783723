package ux.omni.vanillalib;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.EntityRendererDispatcher;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.TextureDownloaded;
import net.minecraft.core.net.packet.PacketCustomPayload;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import skinserver.ProfileServer;
import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.screens.map.Minimap;
import ux.omni.vanillalib.api.entity.SkinAPI;
import ux.omni.vanillalib.api.gui.Font;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.gui.components.PlayerSkinWidget;
import ux.omni.vanillalib.api.network.NetworkManager;
import ux.omni.vanillalib.api.network.PacketByteBuf;
import ux.omni.vanillalib.api.render.ITextureManager;
import ux.omni.vanillalib.api.render.MultiBufferSource;
import ux.omni.vanillalib.api.render.PatchedSkinManager;
import ux.omni.vanillalib.api.render.PlayerSkin;
import ux.omni.vanillalib.api.render.PoseStack;
import ux.omni.vanillalib.api.resources.Identifier;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** V15 skins from the loopback profile server, drawn by the woven player renderer; V16 payloads. */
class SkinAndNetworkTest {
    @TempDir
    static Path skins;
    static ProfileServer server;
    static String oldServer;

    @BeforeAll
    static void startServer() throws Exception {
        // The test's server must be set after this start, or the game would set its own value over
        // it.
        Minecraft.startForTest(Minecraft.DEFAULT_SEED, false); // the game's own server is set first
        server = new ProfileServer(skins, 0);
        // setProperty returns the previous value, which stopServer puts back.
        oldServer = System.setProperty("vanillalib.skinServer", server.profileUrl());
    }

    @AfterAll
    static void stopServer() {
        System.setProperty("vanillalib.skinServer", oldServer);
        server.stop();
    }

    /** Renders frames until the player's skin download is done; gives its result. */
    private static PlayerSkin renderUntilLoaded(Minecraft mc) throws Exception {
        // One frame asks for the player's skin. The wait is then bounded at 10 seconds, and a
        // slower download fails with a timeout.
        mc.runConsoleLine("@tick 1");
        // A null result means the server had no skin, as unknownPlayerKeepsTheDefaultSkin shows.
        return PatchedSkinManager.getOrLoadSkin(mc.thePlayer.uuid).get(10, TimeUnit.SECONDS);
    }

    @Test
    void slimSkinIsDownloadedBoundByThePlayerRendererAndDrawnByTheWidget() throws Exception {
        Minecraft mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
        UUID uuid = UUID.randomUUID();
        // A single known pixel at (0, 0) lets the uploaded texture be checked byte for byte.
        BufferedImage png = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        png.setRGB(0, 0, 0xFF12C034);
        // The file is named by the UUID without dashes. Its .slim suffix is what the SLIM assert
        // below relies on.
        ImageIO.write(png, "png", skins.resolve(uuid.toString().replace("-", "") + ".slim.png").toFile());
        mc.thePlayer.uuid = uuid;

        PlayerSkin skin = renderUntilLoaded(mc);
        assertEquals(PlayerSkin.ModelType.SLIM, skin.modelType());
        // The HUD's frame asked SkinAPI too, which downloads it a second time; wait for that one.
        for (int i = 0; i < 200 && !SkinAPI.hasCustomSkin(mc.thePlayer); i++) Thread.sleep(25);
        String path = "/vanillalib/skins/" + uuid;
        TextureDownloaded texture = ((ITextureManager) mc.textureManager).vanillalib$getDownloadedTextures().get(path);
        for (int i = 0; i < 200 && texture.image == null; i++) Thread.sleep(25);
        // A fresh frame, now that the image is in, binds the downloaded texture.
        mc.runConsoleLine("@tick 1");
        assertEquals(path, EntityRendererDispatcher.instance.playerRenderer.boundTexture);
        // The path resolves to the downloaded texture, uploaded with the PNG's pixels.
        assertSame(texture, mc.textureManager.loadTexture(path));
        texture.bind();
        ByteBuffer pixels = BufferUtils.createByteBuffer(64 * 64 * 4);
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        // ARGB 0xFF12C034 reads back as RGBA bytes 12 C0 34 FF. The & 255 undoes Java's signed
        // bytes.
        assertArrayEquals(new int[] {0x12, 0xC0, 0x34, 0xFF}, new int[] {pixels.get(0) & 255, pixels.get(1) & 255, pixels.get(2) & 255, pixels.get(3) & 255});

        // The skin widget draws the head (and hat), body, arms and legs from that texture.
        TessellatorGeneral t = GLRenderer.getTessellator();
        int quads = t.primitivesDrawn;
        MultiBufferSource buffers = new MultiBufferSource();
        PlayerSkinWidget widget = new PlayerSkinWidget(60, 100, uuid);
        widget.render(new GuiGraphics(new PoseStack(), buffers, Font.get()), 0, 0, 0);
        buffers.endBatch();
        // Head, hat and body (3), two arms and two legs: 3 + 2 + 2 = 7 quads.
        assertEquals(7, t.primitivesDrawn - quads);
        assertEquals(Identifier.of("vanillalib", "skins/" + uuid), SkinAPI.getSkin(uuid).texture());
        // Last vertex: top-left of the left leg (skin u 20, v 52), at 30/16 GUI pixels a skin pixel.
        assertEquals(30, t.lastVertex.x, 1e-3);
        // The leg top is 12 skin pixels above the widget's bottom: 100 − 12 × 30 / 16 = 77.5.
        assertEquals(100 - 12 * 30 / 16f, t.lastVertex.y, 1e-3);
        // u 20 on a 64-pixel-wide skin.
        assertEquals(20 / 64f, t.lastU, 1e-6);
        // The game's HUD pass, with no chat lines: mapa's minimap, then the red square and the
        // player's face and hat.
        // Regions reach the map in the background, so the HUD pass is counted between two minimap
        // passes that draw alike.
        mc.hudIngame.chatLines.clear();
        UIScaleInfo scale = new UIScaleInfo(mc.resolution.getScaledWidthScreenCoords(), mc.resolution.getScaledHeightScreenCoords(), mc.resolution.scale);
        int minimap, hud, after, tries = 0;
        do {
            quads = t.primitivesDrawn;
            Minimap.render(scale);
            minimap = t.primitivesDrawn - quads;
            quads = t.primitivesDrawn;
            mc.hudIngame.renderGameOverlay(1, false, 0, 0);
            hud = t.primitivesDrawn - quads;
            quads = t.primitivesDrawn;
            Minimap.render(scale);
            after = t.primitivesDrawn - quads;
        } while (minimap != after && ++tries < 50);
        assertEquals(minimap + 3, hud);
    }

    @Test
    void unknownPlayerKeepsTheDefaultSkin() throws Exception {
        Minecraft mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
        mc.thePlayer.uuid = UUID.randomUUID();
        // Starts a download for a UUID the server has no file for.
        SkinAPI.getSkin(mc.thePlayer);
        assertNull(renderUntilLoaded(mc));
        // Gives the second download time to finish, so the false below means no skin rather than
        // not yet.
        Thread.sleep(100);
        assertFalse(SkinAPI.hasCustomSkin(mc.thePlayer));
        mc.runConsoleLine("@tick 1");
        // With no custom skin, the renderer keeps the game's default texture.
        assertEquals(MobRendererPlayer.DEFAULT_TEXTURE, EntityRendererDispatcher.instance.playerRenderer.boundTexture);
        assertEquals(Identifier.of("minecraft", "mob/char.png"), SkinAPI.getSkin(mc.thePlayer.uuid).texture());
    }

    @Test
    void payloadsGoToTheServerAndReceivedOnesReachTheirReceiver() {
        Minecraft mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, true);
        Identifier channel = Identifier.of("vlibtest", "echo");
        List<byte[]> received = new ArrayList<>();
        NetworkManager.registerClientReceiver(channel, buf -> received.add(buf.array()));

        NetworkManager.sendToServer(channel, new PacketByteBuf(new byte[] {1, 2, 3}));
        // The payload must be the last packet queued.
        PacketCustomPayload sent = (PacketCustomPayload) mc.getSendQueue().sent.get(mc.getSendQueue().sent.size() - 1);
        assertEquals("vlibtest:echo", sent.channel);

        // The server's answers: a bad channel name and an unregistered channel are skipped.
        mc.getSendQueue().handleCustomPayload(new PacketCustomPayload("Not A Channel!", new byte[] {9}));
        mc.getSendQueue().handleCustomPayload(new PacketCustomPayload("vlibtest:other", new byte[] {8}));
        // The sent packet echoed back as if the server had answered it.
        mc.getSendQueue().handleCustomPayload(sent);
        assertEquals(1, received.size());
        assertArrayEquals(new byte[] {1, 2, 3}, received.get(0));
    }
}
