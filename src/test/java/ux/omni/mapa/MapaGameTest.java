/*
 * Runs mapa inside a test-started game and checks it end to end through console lines, the
 * tessellator's draw counter and last vertex, and the map and settings files on disk.
 * MapGenerationTest imports the static helpers: fresh wipes a seed's map folder and starts its
 * world, layer gives a layer's region folder, until polls a condition, and frameDraws counts the
 * draws of one tick. Tests that change settings or stop the background generator restore them in
 * finally blocks, because that state is static and outlives a test.
 */
package ux.omni.mapa;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.options.components.BooleanOptionComponent;
import net.minecraft.client.gui.options.components.FloatOptionComponent;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.components.ToggleableOptionComponent;
import net.minecraft.client.gui.options.data.OptionsPage;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.TextureDownloaded;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import ux.omni.mapa.client.BTAClient;
import ux.omni.mapa.client.BackgroundMapGenerator;
import ux.omni.mapa.client.NacScreen;
import ux.omni.mapa.client.platform.BlockAccess;
import ux.omni.mapa.client.texture.TextureProvider;
import ux.omni.mapa.client.ui.elements.UIScreen;
import ux.omni.mapa.client.ui.screens.map.MapContext;
import ux.omni.mapa.client.ui.screens.map.MapScreen;
import ux.omni.mapa.client.ui.screens.map.MapStageEntities;
import ux.omni.mapa.client.ui.screens.map.MapStageSlime;
import ux.omni.mapa.client.ui.screens.settings.Settings;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoint;
import ux.omni.mapa.client.ui.screens.waypoint.WaypointListScreen;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoints;
import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPRegionPixelData;
import ux.omni.mapa.core.storage.MPRegionStorage;

import static org.junit.jupiter.api.Assertions.*;

/** mapa in the woven game: live map, map screen, waypoints, options, minimap, translations. */
class MapaGameTest {
    /**
     * drawCalls and lastVertex on this tessellator are what the draw assertions read.
     */
    static final TessellatorGeneral T = GLRenderer.getTessellator();

    /** A world from the seed with no map files left from earlier runs. */
    static Minecraft fresh(long seed) throws IOException {
        // Each seed's map files live in their own folder under the game directory.
        Path dir = FabricLoader.getInstance().getGameDir().resolve("mapa/singleplayer/seed_" + seed);
        if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
            // Deepest paths come first in reverse order, so files are removed before the
            // directories that hold them; File.delete does not remove a non-empty directory.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        return Minecraft.startForTest(seed, false);
    }

    static Path layer(int layer) {
        return MPPaths.getWorldMapStoragePath(layer, 0, true);
    }

    static void until(BooleanSupplier done, int seconds) throws InterruptedException {
        // Polls every 50 ms and simply returns on timeout, so callers assert the condition again
        // afterwards to fail with a message.
        for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    static UIScreen shown(Minecraft mc) {
        // Null when the current screen is not a NacScreen, for example when no screen is open.
        return mc.currentScreen instanceof NacScreen n ? n.screen : null;
    }

    static int frameDraws(Minecraft mc) {
        // The difference in the counter over one tick is the number of draws in that frame.
        int before = T.drawCalls;
        mc.runConsoleLine("@tick 1");
        return T.drawCalls - before;
    }

    static int pixel(File file, int x, int z) {
        MPRegionPixelData data = MPRegionStorage.get().load(file);
        // A region with no loadable file reads as 0, the same as an unexplored pixel. Pixels are
        // stored row by row, 512 to a row, so (x, z) is at z * 512 + x.
        return data == null ? 0 : data.getPixels()[z * 512 + x];
    }

    static int shade(int argb, float f) {
        // Scales each colour channel by f and truncates, and forces alpha to opaque. For example,
        // a channel of 128 at 0.86 gives (int) 110.08 = 110.
        return 0xFF000000 | (int) ((argb >> 16 & 255) * f) << 16 | (int) ((argb >> 8 & 255) * f) << 8 | (int) ((argb & 255) * f);
    }

    @Test
    void exploredChunksBecomeRegionImagesPerLayerInBlockColours() throws Exception {
        Minecraft mc = fresh(101);
        // Moves the player far from spawn, into negative region coordinates.
        mc.runConsoleLine("/tpself -100 120 -700");
        mc.runConsoleLine("@tick 45");
        // A grass column level with its northern neighbour: drawn at 0.86 of the grass colour.
        World w = mc.currentWorld;
        int x = -160, z = -760, grass = Blocks.GRASS.id();
        // The scan skips columns on a chunk's northern edge (z & 15 == 0), whose northern
        // neighbour lies in another chunk. It wants a column whose height equals its northern
        // neighbour's and where both top blocks are grass.
        while ((z & 15) == 0 || w.getHeightValue(x, z - 1) != w.getHeightValue(x, z) || w.getBlockId(x, w.getHeightValue(x, z) - 1, z) != grass
                || w.getBlockId(x, w.getHeightValue(x, z) - 1, z - 1) != grass) {
            // x runs from -160 to -40, then z moves one block south, and the test fails once z
            // reaches -640 without a match.
            if (++x > -40) { x = -160; assertTrue(++z < -640, "no level grass"); }
        }
        // bx and bz are effectively final copies of the loop variables, which is what the lambda
        // below needs.
        int bx = x, bz = z, color = BlockAccess.get().getColor(grass, 0);
        // Negative blocks: -100, -700 lies in region -1, -2; the column's pixel is its block & 511.
        File day = layer(0).resolve("region_-1_-2.png").toFile(), night = layer(1).resolve("region_-1_-2.png").toFile();
        // Region images are written in the background, so the test waits until both layers hold
        // this pixel.
        until(() -> pixel(day, bx & 511, bz & 511) != 0 && pixel(night, bx & 511, bz & 511) != 0, 10);
        assertEquals(shade(color, 0.86f), pixel(day, x & 511, z & 511));
        // Night is the day shade multiplied again by 0.25.
        assertEquals(shade(color, 0.86f * 0.25f), pixel(night, x & 511, z & 511), "unlit at night");
        assertTrue(layer(2).resolve("region_-1_-2.png").toFile().isFile(), "cave layer");
    }

    @Test
    void mapScreenDrawsTheLayerRegionsOverTheBackgroundAndThePlayerMarker() throws Exception {
        // With the generator stopped, layer 3 holds only the region copied in below.
        BackgroundMapGenerator.get().stop();
        try {
            Minecraft mc = fresh(202);
            Settings.OPTION_MINIMAP_ENABLED.set(false);
            mc.runConsoleLine("@tick 81");
            // Waits for the four layer-0 regions around 0, 0 that spawn exploration produces.
            until(() -> Stream.of("-1_-1", "-1_0", "0_-1", "0_0").allMatch(r -> layer(0).resolve("region_" + r + ".png").toFile().isFile()), 10);
            Files.createDirectories(layer(3));
            // Copying one region into layer 3 gives exactly one background region, so the count
            // below is 4 + 1 = 5.
            Files.copy(layer(0).resolve("region_0_0.png"), layer(3).resolve("region_0_0.png"));
            // Baseline: the draws of a frame with no map screen open.
            int idle = frameDraws(mc);
            mc.runConsoleLine("@key M");
            assertInstanceOf(MapScreen.class, shown(mc));
            for (int i = 0; i < 3; i++) {
                frameDraws(mc);
                Thread.sleep(60); // region textures load four per 50 ms
            }
            // Seen at spawn: the four regions around 0, 0; each drawn on layer 0, over layer 3 where it has one.
            int regions = 0;
            for (int rx = -1; rx <= 0; rx++) {
                for (int rz = -1; rz <= 0; rz++) {
                    regions += (TextureProvider.getTexture(MPCoord.from(rx, rz), 0) != -1 ? 1 : 0) + (TextureProvider.getTexture(MPCoord.from(rx, rz), 3) != -1 ? 1 : 0);
                }
            }
            assertEquals(5, regions);
            // Backdrop, regions, waypoints (two squares each), the marker, the button (two squares and its text).
            assertEquals(idle + 1 + regions + 2 * Waypoints.getAll().size() + 1 + 3, frameDraws(mc));
            // The last bind of the frame is the icon sheet the player marker is drawn from.
            assertEquals(mc.textureManager.loadTexture("/misc/mapicons.png").id(), GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D), "marker");
            Settings.OPTION_DEBUG_INFO.set(true);
            // Turning debug info on adds exactly four draws.
            assertEquals(idle + 1 + regions + 2 * Waypoints.getAll().size() + 1 + 3 + 4, frameDraws(mc), "four lines of debug info");

            // Slime chunks: the rule picks 106 of region -1, -1 and, with int terms overflowing, 94 of region 1448, -1.
            File far = MPPaths.getWorldMapStoragePath(0, 0, true).resolve("region_1448_-1.png").toFile();
            MPRegionStorage.get().saveRegionBlocking(MPCoord.from(1448, -1), new MPRegionPixelData(), far);
            Settings.showSlimeChunks = true;
            // Waits a little longer than one 50 ms texture-load step.
            Thread.sleep(60);
            int before = T.drawCalls;
            // Only region -1, -1 is passed as loaded, so each draw call counts one slime chunk of
            // that region.
            new MapStageSlime().draw(new MapContext(), Set.of(MPCoord.from(-1, -1).key()), 0);
            assertEquals(106, T.drawCalls - before);
            assertEquals(-1 * 128 + 128, T.lastVertex.x, 1e-3);
            assertEquals(-3 * 128 + 128, T.lastVertex.y, 1e-3);
            before = T.drawCalls;
            new MapStageSlime().draw(new MapContext(), Set.of(MPCoord.from(1448, -1).key()), 0);
            assertEquals(94, T.drawCalls - before);
            // 46367 = 1448 * 32 + 31, the last chunk column of region 1448.
            assertEquals(46367 * 128 + 128, T.lastVertex.x, 1e-3);
            assertEquals(-11 * 128 + 128, T.lastVertex.y, 1e-3);
        } finally {
            // Restores the shared settings and restarts the generator even when an assertion above
            // has failed.
            Settings.OPTION_DEBUG_INFO.set(false);
            Settings.OPTION_MINIMAP_ENABLED.set(true);
            BackgroundMapGenerator.get().start();
        }
    }

    @Test
    void waypointsAreCreatedListedAddedOnDeathOnceAndKeptOnDisk() throws Exception {
        Minecraft mc = fresh(505);
        mc.runConsoleLine("@tick 1");
        // K opens the add-waypoint screen, the name is typed, and Return saves it and closes the
        // screen.
        for (String line : List.of("@key K", "@type Home", "@key RETURN")) mc.runConsoleLine(line);
        assertNull(mc.currentScreen);
        Waypoint home = Waypoints.getAll().get(0);
        assertEquals("Home", home.name);
        // The waypoint's height is the player's y rounded down.
        assertEquals((int) Math.floor(mc.thePlayer.y), home.y);
        mc.runConsoleLine("@key J");
        assertInstanceOf(WaypointListScreen.class, shown(mc));
        mc.runConsoleLine("@key ESCAPE");

        mc.runConsoleLine("@hurt 20");
        mc.runConsoleLine("@tick 2");
        // The death adds exactly one waypoint, even across two ticks.
        assertEquals(2, Waypoints.getAll().size(), "one waypoint for one death");
        assertEquals(83, Waypoints.getAll().get(1).iconIndex);

        // Name plus coordinates, as a fingerprint to compare the lists after reloading.
        List<String> names = Waypoints.getAll().stream().map(wp -> wp.name + wp.x + wp.y + wp.z).toList();
        fresh(506).runConsoleLine("@tick 1");
        assertTrue(Waypoints.getAll().isEmpty(), "another world's waypoints");
        // Starting seed 505 without fresh keeps its files, so the waypoints must come back from
        // disk.
        Minecraft.startForTest(505, false).runConsoleLine("@tick 1");
        assertEquals(names, Waypoints.getAll().stream().map(wp -> wp.name + wp.x + wp.y + wp.z).toList(), "read back from the world's file");

        Path file = MPPaths.getWorldPath(true).resolve("waypoints.txt");
        List<String> lines = new ArrayList<>(Files.readAllLines(file));
        // Inserts a line the loader cannot read after the first line of the file.
        lines.add(1, "1;2;three;ffffff;0;Bad");
        Files.write(file, lines);
        // Switching to another world and back makes the edited file be read again. The waypoints
        // stay the same, so the bad line is skipped and the one after it is still read.
        Minecraft.startForTest(506, false).runConsoleLine("@tick 1");
        Minecraft.startForTest(505, false).runConsoleLine("@tick 1");
        assertEquals(names, Waypoints.getAll().stream().map(wp -> wp.name + wp.x + wp.y + wp.z).toList(), "the line after a bad one");
    }

    @Test
    void mobsAreDrawnWithTheirIconsAndOtherPlayersWithTheirSkin() throws Exception {
        Minecraft mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
        World w = mc.currentWorld;
        Mob pig = new Mob(w), wolf = new Mob(w);
        pig.texture = "/mob/pig.png";
        wolf.texture = "/mob/wolf.png";
        Player other = new Player(w);
        other.username = "Other";
        // A skin on the game's loopback profile server.
        BufferedImage png = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        png.setRGB(8, 8, 0xFF3366CC);
        ImageIO.write(png, "png", FabricLoader.getInstance().getGameDir().resolve("skins/mapa-other.png").toFile());
        // The skin URL swaps the profile path of the configured skin server for its skins path.
        other.skinURL = System.getProperty("vanillalib.skinServer").replace("/session/minecraft/profile/", "/skins/") + "mapa-other.png";
        int i = 0;
        for (Mob mob : List.of(pig, wolf, other)) {
            // The three mobs stand 3, 6 and 9 blocks from the player along x, at the player's
            // height.
            mob.x = mc.thePlayer.x + 3 * ++i;
            mob.y = mc.thePlayer.y;
            mob.z = mc.thePlayer.z;
            w.addEntity(mob);
        }

        MapStageEntities stage = new MapStageEntities();
        // All mode, so the mobs and the other player are all drawn.
        stage.setDisplayMode(Settings.EntityDisplayMode.All);
        int before = T.drawCalls;
        stage.draw(new MapContext(), Set.of(), 0);
        // An icon from mobs.png each (a mob without one is two squares), the player's face and hat, the marker.
        assertEquals(2 + 2 + 1, T.drawCalls - before);
        TextureDownloaded skin = mc.textureManager.downloadedTextures.get(other.skinURL);
        // The skin downloads in the background, so the test polls until its image has arrived.
        until(() -> skin.image != null, 10);
        assertEquals(0xFF3366CC, skin.image.getRGB(8, 8));
    }

    @Test
    void optionsPageHoldsTheOptionsAndKeysWhichAreSavedAndLoaded() throws Exception {
        Minecraft mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
        // orElseThrow fails the test if no page has mapa's title key.
        OptionsPage page = OptionsPages.PAGES.stream().filter(p -> p.translationKey.equals("mapa.options.title")).findFirst().orElseThrow();
        List<Object> shown = new ArrayList<>();
        // Each component is reduced to the option or key binding it edits, so the list can be
        // compared with Settings and BTAClient.
        for (OptionsCategory c : page.categories) for (OptionsComponent o : c.components) shown.add(target(o));
        assertTrue(shown.containsAll(List.of(Settings.OPTION_MAP_GRID, Settings.OPTION_SHOW_SLIME_CHUNKS, Settings.OPTION_MAP_RENDER_MODE,
                Settings.OPTION_MAP_ENTITY_DISPLAY, Settings.OPTION_DEFAULT_ZOOM, Settings.OPTION_DEBUG_INFO, Settings.OPTION_MINIMAP_ENABLED,
                Settings.OPTION_MINIMAP_ROTATE, Settings.OPTION_MINIMAP_POSITION, Settings.OPTION_MINIMAP_RENDER_MODE,
                Settings.OPTION_MINIMAP_ENTITY_DISPLAY, Settings.OPTION_MINIMAP_ZOOM, Settings.OPTION_MINIMAP_SCALE,
                BTAClient.KEY_MAP, BTAClient.KEY_WAYPOINTS, BTAClient.KEY_ADD_WAYPOINT)), shown.toString());
        // The map key also appears on the game's own controls page.
        assertTrue(OptionsPages.CONTROLS.categories.stream().anyMatch(c -> c.components.stream().anyMatch(o -> target(o) == BTAClient.KEY_MAP)));

        Settings.OPTION_SHOW_SLIME_CHUNKS.set(true);
        // The tick comes before the field and the file are checked.
        mc.runConsoleLine("@tick 1");
        assertTrue(Settings.showSlimeChunks);
        Properties saved = new Properties();
        try (Reader in = Files.newBufferedReader(MPPaths.getSettingsFile())) {
            saved.load(in);
        }
        assertEquals("true", saved.getProperty("show_slime_chunks"));
        Settings.OPTION_SHOW_SLIME_CHUNKS.set(false);
        // set(false) without a tick leaves the file unchanged, so load restores the saved true.
        Settings.load();
        assertTrue(Settings.OPTION_SHOW_SLIME_CHUNKS.get(), "read back from the file");
        Settings.OPTION_SHOW_SLIME_CHUNKS.set(false);
        // Stores false again with a tick, so later tests start with slime chunks off.
        mc.runConsoleLine("@tick 1");
    }

    private static Object target(OptionsComponent o) {
        if (o instanceof BooleanOptionComponent b) return b.option;
        if (o instanceof ToggleableOptionComponent t) return t.option;
        if (o instanceof FloatOptionComponent f) return f.option;
        // A component of any other kind is returned itself.
        return o instanceof KeyBindingComponent k ? k.keyBinding : o;
    }

    @Test
    void mapaKeysAreTranslated() {
        Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
        assertEquals("Open Map", I18n.getInstance().translateKey(BTAClient.KEY_MAP.id));
    }

    @Test
    void minimapDrawsOnTheHudWhereItsOptionsSay() {
        Minecraft mc = Minecraft.startForTest(707, false);
        // Half the scaled width and height give the screen's midlines, used to tell the corners
        // apart.
        int w = mc.resolution.getScaledWidthScreenCoords() / 2, h = mc.resolution.getScaledHeightScreenCoords() / 2;
        try {
            Settings.OPTION_MINIMAP_ENABLED.set(false);
            // Baseline frame with the minimap off.
            int off = frameDraws(mc);
            Settings.OPTION_MINIMAP_ENABLED.set(true);
            assertTrue(frameDraws(mc) >= off + 4, "frame, backdrop, marker and position");
            String position = (int) Math.floor(mc.thePlayer.x) + ", " + (int) Math.floor(mc.thePlayer.y) + ", " + (int) Math.floor(mc.thePlayer.z);
            // The last text drawn is the player's block position, each coordinate rounded down.
            assertEquals(position, mc.font.lastDrawn);
            // Screen y grows downward, so x past the middle and y above it mean the top-right
            // corner.
            assertTrue(T.lastVertex.x > w && T.lastVertex.y < h, "top right");
            assertEquals(mc.textureManager.loadTexture("/misc/mapicons.png").id(), GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D), "marker");
            Settings.OPTION_MINIMAP_POSITION.set(Settings.MinimapPosition.BottomLeft);
            frameDraws(mc);
            assertTrue(T.lastVertex.x < w && T.lastVertex.y > h, "bottom left");
        } finally {
            // Puts the minimap back at TopRight, whatever the test reached.
            Settings.OPTION_MINIMAP_POSITION.set(Settings.MinimapPosition.TopRight);
        }
    }
}
