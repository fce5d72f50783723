/*
 * Lists the waypoints from Waypoints.getAll in fixed rows, starting at index scroll, and
 * highlights the hovered and selected rows. Each row shows the waypoint's distance from the
 * player. A click maps its y position to a list index, the wheel moves scroll within the list, and
 * delete removes the selected waypoint through Waypoints.remove. Add opens the create screen with
 * this screen as its parent.
 */
package ux.omni.mapa.client.ui.screens.waypoint;

import java.util.List;

import net.minecraft.core.lang.I18n;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.elements.UIElementButton;
import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.elements.UIScreen;
import ux.omni.mapa.client.ui.themes.UITheme;
import ux.omni.mapa.core.data.MPEntity;

/**
 * The current world's waypoints, one row each (name, position, distance); the wheel scrolls, a
 * click selects a row, and the buttons add, delete the selected one, or close.
 */
public class WaypointListScreen extends UIScreen {
    /**
     * Each row takes 22 pixels but is drawn 20 tall, leaving a 2-pixel gap.
     */
    private static final int ROW = 22;
    /**
     * The index of the first row shown.
     */
    private int scroll;
    private Waypoint selected;

    public WaypointListScreen(UIScreen parent) {
        super(parent);
    }

    private int listTop() { return 30; }
    private int listBottom() { return height - 34; }
    private int left() { return width / 2 - 150; }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        I18n i18n = I18n.getInstance();
        int y = height - 28;
        addButton(new UIElementButton(0, width / 2 - 154, y, 100, 20, i18n.translateKey("mapa.ui.waypoint.add"))
                .setHandler(b -> MPClient.get().getPlatform().screen.openNacScreen(new WaypointCreateScreen(this))));
        addButton(new UIElementButton(1, width / 2 - 50, y, 100, 20, i18n.translateKey("mapa.ui.waypoint.delete"))
                .setHandler(b -> {
                    if (selected != null) Waypoints.remove(selected);
                    selected = null;
                }));
        addButton(new UIElementButton(2, width / 2 + 54, y, 100, 20, i18n.translateKey("mapa.ui.close"))
                .setHandler(b -> MPClient.get().getPlatform().screen.openNacScreen(parent)));
    }

    @Override
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(0, 0, width, height, UITheme.PANEL_BG);
        p.drawCenteredString(I18n.getInstance().translateKey("mapa.ui.waypoint.list"), width / 2, 12, UITheme.TITLE_TEXT);

        List<Waypoint> list = Waypoints.getAll();
        if (list.isEmpty()) {
            p.drawCenteredString(I18n.getInstance().translateKey("mapa.ui.waypoint.none"), width / 2, listTop() + 10, UITheme.LABEL_TEXT);
        }
        MPEntity player = ClientWorldAccess.get().getPlayer();
        for (int i = 0; i < list.size(); i++) {
            int y = listTop() + (i - scroll) * ROW;
            // Rows above the top, or reaching past listBottom, are skipped rather than clipped.
            // With height 240 the list spans 30 to 206, which is room for 8 rows.
            if (y < listTop() || y + ROW > listBottom()) continue;
            Waypoint wp = list.get(i);
            boolean hover = mouseX >= left() && mouseX < left() + 300 && mouseY >= y && mouseY < y + ROW - 2;
            p.drawRect(left(), y, left() + 300, y + ROW - 2, wp == selected || hover ? UITheme.LIST_BG_HOVER : UITheme.LIST_BG);
            p.drawRect(left() + 4, y + 5, left() + 14, y + 15, wp.color);
            p.drawString(wp.name, left() + 20, y + 2, UITheme.LIST_TEXT);
            String sub = wp.x + ", " + wp.y + ", " + wp.z;
            // The straight-line distance from the waypoint's block corner to the player's
            // position, truncated to whole metres.
            if (player != null) sub += "  (" + (int) Math.sqrt(sq(wp.x - player.x) + sq(wp.y - player.y) + sq(wp.z - player.z)) + "m)";
            p.drawString(sub, left() + 20, y + 11, UITheme.LIST_SUBTEXT);
        }
        super.render(mouseX, mouseY, delta, scaleInfo);
    }

    private static double sq(double d) {
        return d * d;
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Buttons get the click first; only a click they leave unhandled can select a row.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        // For mouseY 80 and scroll 2, (80 - 30) / 22 = 2, and adding 2 gives index 4. A click in a
        // row's 2-pixel gap lands on the row above it.
        int i = (mouseY - listTop()) / ROW + scroll;
        // The mouseY < listTop test is needed because integer division rounds toward zero. Without
        // it, y = 20 would give (20 - 30) / 22 = 0 and select the first row shown.
        if (mouseX < left() || mouseX >= left() + 300 || mouseY < listTop() || i >= Waypoints.getAll().size()) return false;
        selected = Waypoints.getAll().get(i);
        return true;
    }

    @Override
    public void mouseScrolled(int mouseX, int mouseY, int amount) {
        int visible = (listBottom() - listTop()) / ROW;
        // A positive amount moves back one row whatever its size. For short lists the upper bound
        // goes negative and the outer max holds scroll at 0; with 10 waypoints and 8 visible rows,
        // scroll stays within 0..2.
        scroll = Math.max(0, Math.min(scroll - Integer.signum(amount), Waypoints.getAll().size() - visible));
    }
}
