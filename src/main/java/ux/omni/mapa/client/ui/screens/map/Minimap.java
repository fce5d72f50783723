/*
 * Draws the minimap each frame, but only when it is enabled and a player exists. It sizes and
 * places a square box in the chosen corner and frames it. It then points the shared viewport at
 * the player's x and z with the minimap zoom and optional rotation, leaves the drawing to
 * MapScreen.drawMap, and prints the floored player coordinates under the box.
 */
package ux.omni.mapa.client.ui.screens.map;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.screens.settings.Settings;
import ux.omni.mapa.client.ui.themes.UITheme;
import ux.omni.mapa.core.data.MPEntity;

/**
 * The map in a corner of the HUD, centred on the player, drawn like the map screen; when rotating,
 * the player's facing points up.
 */
public final class Minimap {
    private static final int BASE_SIZE = 100;
    /**
     * One viewport serves every frame. render resets its bounds, zoom, centre and rotation before
     * each draw, so nothing from the last frame carries over.
     */
    private static final MapViewport VIEWPORT = new MapViewport();

    private Minimap() {}

    public static void render(UIScaleInfo scaleInfo) {
        if (!Settings.OPTION_MINIMAP_ENABLED.get()) return;
        MPEntity player = ClientWorldAccess.get().getPlayer();
        if (player == null) return;

        // The scale multiplies the 100-pixel base and is truncated: scale 1.5 gives a 150-pixel
        // square.
        int size = (int) (BASE_SIZE * Settings.OPTION_MINIMAP_SCALE.get());
        Settings.MinimapPosition pos = Settings.OPTION_MINIMAP_POSITION.get();
        boolean left = pos == Settings.MinimapPosition.TopLeft || pos == Settings.MinimapPosition.BottomLeft;
        boolean top = pos == Settings.MinimapPosition.TopLeft || pos == Settings.MinimapPosition.TopRight;
        int x = left ? 4 : scaleInfo.width - size - 4;
        // Bottom corners leave 16 pixels rather than 4, so the coordinate line drawn 3 pixels
        // under the box still fits on screen.
        int y = top ? 4 : scaleInfo.height - size - 16;

        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(x - 1, y - 1, x + size + 1, y + size + 1, 0xFF000000);
        p.drawRect(x, y, x + size, y + size, UITheme.PANEL_BG);
        VIEWPORT.initViewport(x, y, size, size);
        VIEWPORT.setZoom(Settings.OPTION_MINIMAP_ZOOM.get());
        VIEWPORT.centerOn((float) player.x, (float) player.z);
        // With rotation on, yaw 0 gives π and yaw 90 gives π/2. With it off, the map is not
        // rotated.
        VIEWPORT.getContext().rotation = Settings.OPTION_MINIMAP_ROTATE.get() ? (float) (Math.PI - Math.toRadians(player.yaw)) : 0;
        MapScreen.drawMap(VIEWPORT, scaleInfo, Settings.OPTION_MINIMAP_RENDER_MODE.get().ordinal(),
                Settings.OPTION_MINIMAP_ENTITY_DISPLAY.get(), false);
        p.drawCenteredString((int) Math.floor(player.x) + ", " + (int) Math.floor(player.y) + ", " + (int) Math.floor(player.z),
                x + size / 2, y + size + 3, 0xFFFFFFFF);
    }
}
