package ux.omni.mapa;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

import ux.omni.mapa.client.BackgroundMapGenerator;
import ux.omni.mapa.client.texture.TextureProvider;
import ux.omni.mapa.client.ui.screens.generate.GenerateScreen;
import ux.omni.mapa.client.ui.screens.map.MapScreen;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.storage.MPRegionStorage;

import static org.junit.jupiter.api.Assertions.*;
import static ux.omni.mapa.MapaGameTest.*;

/** Map images made from the world seed: the generate screen and the background generator. */
class MapGenerationTest {
    /** The map's Generate button (top right), then the generate screen's Cancel (bottom centre). */
    private static final String GENERATE = "@click 380 14", CANCEL = "@click 213 220";

    private static File[] regionFiles() {
        // listFiles gives null while the directory does not exist; this counts as no files.
        File[] files = layer(3).toFile().listFiles();
        return files == null ? new File[0] : files;
    }

    /** The background textures of the generated regions around spawn that the map shows at its smallest zoom. */
    private static List<Integer> textures() {
        List<Integer> ids = new ArrayList<>();
        // 17 columns (-8 to 8) by 10 rows (-5 to 4) around spawn, 170 textures in all.
        for (int rx = -8; rx <= 8; rx++) {
            // -1 stands for a texture that is not loaded.
            for (int rz = -5; rz <= 4; rz++) ids.add(TextureProvider.getTexture(MPCoord.from(rx, rz), 3));
        }
        return ids;
    }

    /** Whether a thread whose name starts with {@code name} is still alive. */
    private static boolean alive(String name) {
        // Matches by prefix, so any thread whose name extends it counts.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith(name));
    }

    @Test
    void generateScreenWritesThe17By17RegionsAroundThePlayerAndReturnsToTheMap() throws Exception {
        // Stopped so that only the generate screen writes layer 3; finally starts it again for
        // later tests.
        BackgroundMapGenerator.get().stop();
        try {
            Minecraft mc = fresh(303);
            mc.runConsoleLine("@key M");
            mc.runConsoleLine(GENERATE);
            assertInstanceOf(GenerateScreen.class, shown(mc));
            // Ticks until the generate screen closes itself, giving up after four minutes.
            for (long end = System.currentTimeMillis() + 240_000; shown(mc) instanceof GenerateScreen && System.currentTimeMillis() < end; ) {
                mc.runConsoleLine("@tick 1");
                Thread.sleep(100);
            }
            assertInstanceOf(MapScreen.class, shown(mc));
            for (int rx = -8; rx <= 8; rx++) {
                for (int rz = -8; rz <= 8; rz++) assertTrue(layer(3).resolve("region_" + rx + "_" + rz + ".png").toFile().isFile(), rx + "," + rz);
            }
            // 17 x 17 = 289 files, and no other file in the layer.
            assertEquals(289, regionFiles().length);

            // At the smallest zoom the map shows some 22 x 13 regions, each on two layers: once
            // loaded (four per 50 ms), every region's texture is kept from frame to frame.
            mc.runConsoleLine("@scroll -40");
            // runConsoleLine is here for its tick; the != null only lets the call sit inside the
            // condition.
            until(() -> mc.runConsoleLine("@tick 1") != null && !textures().contains(-1), 20);
            List<Integer> loaded = textures();
            assertFalse(loaded.contains(-1));
            // Five more frames must neither reload nor swap any texture id.
            mc.runConsoleLine("@tick 5");
            assertEquals(loaded, textures());
        } finally {
            BackgroundMapGenerator.get().start();
        }
    }

    @Test
    void cancelLeavesOnlyWholeRegionImagesAndStopsWriting() throws Exception {
        BackgroundMapGenerator.get().stop();
        try {
            Minecraft mc = fresh(304);
            mc.runConsoleLine("@key M");
            mc.runConsoleLine(GENERATE);
            // Gives the workers a second to write some regions before the cancel.
            Thread.sleep(1000);
            mc.runConsoleLine(CANCEL);
            assertInstanceOf(MapScreen.class, shown(mc));
            // The regions still queued at the cancel end too, so no worker is left waiting on them;
            // a region already being drawn may still be written before its worker ends.
            until(() -> !alive("GenerateScreen-Worker"), 10);
            assertFalse(alive("GenerateScreen-Worker"));
            File[] files = regionFiles();
            for (File f : files) {
                BufferedImage image = ImageIO.read(f);
                // Every file left is a whole 512 x 512 image, never a partly written one.
                assertTrue(f.getName().endsWith(".png") && image.getWidth() == 512 && image.getHeight() == 512, f.getName());
            }
            // Waits past the workers' end to see that no late file appears.
            Thread.sleep(500);
            assertEquals(files.length, regionFiles().length, "nothing written after the cancel");
            // Fewer than all 289 regions, so the cancel cut the work short.
            assertTrue(files.length < 289);
        } finally {
            BackgroundMapGenerator.get().start();
        }
    }

    @Test
    void backgroundGeneratorFillsMissingRegionsOfTheCurrentWorldWithTheSurfaceTheLiveMapSees() throws Exception {
        // Waits up to 30 s for seed 404's spawn region background image.
        fresh(404);
        File other = layer(3).resolve("region_0_0.png").toFile();
        until(other::isFile, 30);
        assertTrue(other.isFile(), "the player's region is generated first");
        // Then another world: its regions come from its own seed.
        Minecraft mc = fresh(405);
        // Layer 3 holds the generated background, layer 0 the live daytime map.
        File background = layer(3).resolve("region_0_0.png").toFile(), day = layer(0).resolve("region_0_0.png").toFile();
        until(background::isFile, 30);
        mc.runConsoleLine("@tick 45");
        // The live map explores the 9 x 9 chunks of region 0, 0 around spawn.
        until(() -> day.isFile() && Arrays.stream(MPRegionStorage.get().load(day).getPixels()).filter(p -> p != 0).count() >= 9 * 9 * 256, 10);
        int[] seen = MPRegionStorage.get().load(day).getPixels(), generated = MPRegionStorage.get().load(background).getPixels();
        int compared = 0;
        for (int i = 0; i < seen.length; i++) {
            // Pixels the live map has not drawn are 0 and are skipped.
            if (seen[i] == 0) continue;
            // Index i is z * 512 + x, so the message shows x, z.
            assertEquals(seen[i], generated[i], "pixel " + i % 512 + ", " + i / 512);
            compared++;
        }
        // Exactly the explored chunks were compared, none more.
        assertEquals(9 * 9 * 256, compared);
        // Stopped mid-scan, every worker ends, the scan waiting on queued regions included.
        BackgroundMapGenerator.get().stop();
        until(() -> !alive("Map-Background-Worker"), 10);
        assertFalse(alive("Map-Background-Worker"));
        BackgroundMapGenerator.get().start();
    }
}
