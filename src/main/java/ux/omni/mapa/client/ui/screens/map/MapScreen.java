/*
 * Shows the map full screen, placing the view on the player only the first time the screen object
 * is initialised. Later inits after a resize or a return from the generate screen keep the user's
 * pan and zoom. drawMap draws the stages under the viewport's transform in a fixed order, so later
 * passes cover earlier ones. render adds the debug lines and then the buttons. Drag and wheel
 * input change the viewport directly.
 */
package ux.omni.mapa.client.ui.screens.map;

import java.util.Set;

import net.minecraft.core.lang.I18n;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.elements.UIElementButton;
import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.elements.UIScreen;
import ux.omni.mapa.client.ui.screens.generate.GenerateScreen;
import ux.omni.mapa.client.ui.screens.settings.Settings;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoint;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoints;
import ux.omni.mapa.client.ui.themes.UITheme;
import ux.omni.mapa.core.LayerRegistry;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPEntity;

/**
 * The full-screen map, opened on the player: drag pans, the wheel zooms within MapConfig, and a
 * button opens the generate screen. The layer, slime chunks, entities, grid and debug info follow
 * the options.
 */
public class MapScreen extends UIScreen {
    private static final MapStageRegions REGIONS = new MapStageRegions();
    private static final MapStageSlime SLIME = new MapStageSlime();
    private static final MapStageEntities ENTITIES = new MapStageEntities();

    private final MapViewport viewport = new MapViewport();
    /**
     * Stays true for the life of this screen object, so a screen reopened as a parent keeps its
     * view.
     */
    private boolean placed;

    public MapScreen(UIScreen parent) {
        super(parent);
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        viewport.initViewport(0, 0, width, height);
        if (!placed) {
            placed = true;
            viewport.setZoom(Settings.OPTION_DEFAULT_ZOOM.get());
            MPEntity player = ClientWorldAccess.get().getPlayer();
            // With no player the viewport keeps its default scroll.
            if (player != null) viewport.centerOn((float) player.x, (float) player.z);
        }
        // super.init cleared the buttons, so adding one on every init never duplicates it; at x =
        // width - 84 and 80 wide, it ends 4 units from the right edge.
        addButton(new UIElementButton(0, width - 84, 4, 80, 20, I18n.getInstance().translateKey("mapa.ui.generate"))
                .setHandler(b -> MPClient.get().getPlatform().screen.openNacScreen(new GenerateScreen(this))));
    }

    /**
     * Draws the map through a viewport: the layer's regions (over the background layer), slime
     * chunks, the grid, waypoints, then entities and the player marker. The minimap uses it too.
     */
    static void drawMap(MapViewport viewport, UIScaleInfo scaleInfo, int layer, Settings.EntityDisplayMode entities, boolean grid) {
        MapContext ctx = viewport.getContext();
        Set<Long> visible = viewport.computeVisibleRegions();
        // The visible set is computed before begin; begin uses scaleInfo to turn the canvas into a
        // scissor box in real pixels.
        viewport.begin(scaleInfo);
        REGIONS.draw(ctx, visible, layer);
        SLIME.draw(ctx, visible, layer);
        NAPainter p = MPClient.get().getPlatform().painter;
        if (grid) drawGrid(p, ctx, visible);
        // Waypoints: squares 8 screen units wide with a black edge, centred on their block.
        float s = 4 / ctx.zoom, edge = s + 1 / ctx.zoom;
        for (Waypoint wp : Waypoints.getAll()) {
            // A block is 8 map units, so + 4 moves to the centre of the waypoint's block.
            float x = wp.x * 8 + 4, z = wp.z * 8 + 4;
            p.drawRect(x - edge, z - edge, x + edge, z + edge, 0xFF000000);
            p.drawRect(x - s, z - s, x + s, z + s, wp.color);
        }
        ENTITIES.setDisplayMode(entities);
        ENTITIES.draw(ctx, visible, layer);
        // Must follow begin to pop the transform and switch off the scissor test.
        viewport.end();
    }

    /** Region borders; chunk borders too once a chunk is at least 32 screen units wide. */
    private static void drawGrid(NAPainter p, MapContext ctx, Set<Long> visible) {
        // One screen unit thick at any zoom.
        float w = 1 / ctx.zoom;
        // A chunk is 128 map units, so chunk lines appear from zoom 0.25 upward; below that the
        // step is a whole region and only its edge line at o == 0 is drawn.
        int step = 16 * 8 * ctx.zoom >= 32 ? 16 * 8 : 512 * 8;
        for (long key : visible) {
            MPCoord r = MPCoord.fromKey(key);
            int x0 = r.x * 512 * 8, z0 = r.z * 512 * 8;
            for (int o = 0; o < 512 * 8; o += step) {
                // Each region draws only its left and top edges, brighter than the chunk lines;
                // its neighbours draw the other two.
                int color = o == 0 ? 0x80FFFFFF : 0x40FFFFFF;
                p.drawRect(x0 + o, z0, x0 + o + w, z0 + 512 * 8, color);
                p.drawRect(x0, z0 + o, x0 + 512 * 8, z0 + o + w, color);
            }
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(0, 0, width, height, UITheme.PANEL_BG);
        MapContext ctx = viewport.getContext();
        // The render-mode option's ordinal is used directly as the layer id.
        int layer = Settings.OPTION_MAP_RENDER_MODE.get().ordinal();
        drawMap(viewport, scaleInfo, layer, Settings.OPTION_MAP_ENTITY_DISPLAY.get(), Settings.OPTION_MAP_GRID.get());

        if (Settings.OPTION_DEBUG_INFO.get()) {
            int bx = (int) Math.floor(viewport.blockX(mouseX)), bz = (int) Math.floor(viewport.blockZ(mouseY));
            // Scroll is divided by 8 to give blocks; >> 4 and >> 9 floor even for negatives, so
            // block -1 lies in chunk -1 and region -1.
            String[] lines = {
                    "Layer: " + LayerRegistry.get(layer).name + "  Zoom: " + String.format("%.3f", ctx.zoom),
                    "Centre: " + (int) Math.floor(ctx.scrollX / 8) + ", " + (int) Math.floor(ctx.scrollY / 8),
                    "Mouse: " + bx + ", " + bz + "  Chunk: " + (bx >> 4) + ", " + (bz >> 4) + "  Region: " + (bx >> 9) + ", " + (bz >> 9),
                    "Regions visible: " + viewport.computeVisibleRegions().size()
            };
            for (int i = 0; i < lines.length; i++) p.drawString(lines[i], 4, 4 + i * 10, 0xFFFFFFFF);
        }
        // Runs last so the buttons sit above the map and the debug text.
        super.render(mouseX, mouseY, delta, scaleInfo);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int dx, int dy) {
        viewport.pan(dx, dy);
    }

    @Override
    public void mouseScrolled(int mouseX, int mouseY, int amount) {
        // Each wheel step multiplies zoom by 1.25 and a negative amount divides it; zoom 1 with
        // amount 2 gives 1.5625, which setZoom then clamps to MapConfig's range.
        viewport.setZoom(viewport.getContext().zoom * (float) Math.pow(1.25, amount));
    }
}
