/*
 * Collects a waypoint name from key presses and shows it with a blinking cursor in a drawn text
 * box, above which the player's current coordinates appear. Enter or the create button adds a
 * waypoint at the player's floored block position through Waypoints.add, then reopens the parent
 * screen. Cancel reopens the parent without adding anything.
 */
package ux.omni.mapa.client.ui.screens.waypoint;

import net.minecraft.core.lang.I18n;

import org.lwjgl.input.Keyboard;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.elements.UIElementButton;
import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.elements.UIScreen;
import ux.omni.mapa.client.ui.themes.UITheme;
import ux.omni.mapa.client.ui.themes.UIThemeMinecraft;
import ux.omni.mapa.core.data.MPEntity;

/**
 * Adds a waypoint at the player's block: type a name (empty: "Waypoint N"), then Enter or the
 * create button. Colours cycle through a small palette.
 */
public class WaypointCreateScreen extends UIScreen {
    /**
     * Chosen by the number of existing waypoints, so the seventh waypoint (n = 6) reuses the first
     * colour.
     */
    private static final int[] COLORS = {0xFF3366FF, 0xFF33CC33, 0xFFFFCC00, 0xFFCC33CC, 0xFF33CCCC, 0xFFFF7700};
    private static final int MAX_LENGTH = 32;
    private String name = "";
    /**
     * Counts ticks since the screen opened; only the cursor blink reads it.
     */
    private int ticks;

    public WaypointCreateScreen(UIScreen parent) {
        super(parent);
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        I18n i18n = I18n.getInstance();
        addButton(new UIElementButton(0, width / 2 - 102, height / 2 + 20, 100, 20, i18n.translateKey("mapa.ui.waypoint.create"))
                .setHandler(b -> create()));
        addButton(new UIElementButton(1, width / 2 + 2, height / 2 + 20, 100, 20, i18n.translateKey("mapa.ui.cancel"))
                .setHandler(b -> MPClient.get().getPlatform().screen.openNacScreen(parent)));
    }

    private void create() {
        MPEntity player = ClientWorldAccess.get().getPlayer();
        if (player != null) {
            // n is the count before adding, and it drives both the default number and the colour.
            // With 2 waypoints, the new one is named with 3 and takes COLORS[2].
            int n = Waypoints.getAll().size();
            String wpName = name.isBlank() ? I18n.getInstance().translateKey("mapa.ui.waypoint.default") + " " + (n + 1) : name.trim();
            // Math.floor before the cast keeps negative positions on the right block: x = -0.5
            // gives -1, where a bare cast would give 0.
            Waypoints.add(new Waypoint(wpName, (int) Math.floor(player.x), (int) Math.floor(player.y), (int) Math.floor(player.z), COLORS[n % COLORS.length]));
        }
        // The parent is reopened even when there is no player, in which case nothing is added.
        MPClient.get().getPlatform().screen.openNacScreen(parent);
    }

    @Override
    public void tick() {
        ticks++;
    }

    @Override
    public boolean keyTyped(char c, int key) {
        // Backspace on empty text leaves it empty. Printable characters other than DEL are
        // appended until the name reaches 32. Any other key returns false as unhandled.
        if (key == Keyboard.KEY_RETURN) create();
        else if (key == Keyboard.KEY_BACK) name = name.isEmpty() ? name : name.substring(0, name.length() - 1);
        else if (c >= ' ' && c != 127 && name.length() < MAX_LENGTH) name += c;
        else return false;
        return true;
    }

    @Override
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        NAPainter p = MPClient.get().getPlatform().painter;
        I18n i18n = I18n.getInstance();
        p.drawRect(0, 0, width, height, UITheme.PANEL_BG);
        p.drawCenteredString(i18n.translateKey("mapa.ui.waypoint.new"), width / 2, height / 2 - 50, UITheme.TITLE_TEXT);
        MPEntity player = ClientWorldAccess.get().getPlayer();
        if (player != null) {
            p.drawCenteredString((int) Math.floor(player.x) + ", " + (int) Math.floor(player.y) + ", " + (int) Math.floor(player.z),
                    width / 2, height / 2 - 36, UITheme.LABEL_TEXT);
        }
        // The field is 204 by 20 pixels, lined up with the left edge of the create button, with a
        // one-pixel border drawn underneath first.
        int x = width / 2 - 102, y = height / 2 - 20;
        p.drawString(i18n.translateKey("mapa.ui.waypoint.name"), x, y - 10, UITheme.LABEL_TEXT);
        p.drawRect(x - 1, y - 1, x + 205, y + 21, UIThemeMinecraft.TEXTFIELD_BORDER);
        p.drawRect(x, y, x + 204, y + 20, UIThemeMinecraft.TEXTFIELD_BG);
        // The cursor blinks every 6 ticks at the end of the text.
        p.drawString(name + (ticks / 6 % 2 == 0 ? "_" : ""), x + 4, y + 6, UIThemeMinecraft.TEXTFIELD_TEXT);
        super.render(mouseX, mouseY, delta, scaleInfo);
    }
}
