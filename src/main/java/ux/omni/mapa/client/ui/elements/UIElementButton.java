/*
 * A rectangular button drawn with the platform painter: a one-unit border, a fill that changes
 * under the mouse, and centred text. UIScreen calls contains and then press for left clicks, and
 * press runs the handler given by setHandler.
 */
package ux.omni.mapa.client.ui.elements;

import java.util.function.Consumer;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.themes.UITheme;
import ux.omni.mapa.client.ui.themes.UIThemeMinecraft;

/**
 * A clickable labelled box; a click inside it runs its handler.
 */
public class UIElementButton {
    public int x, y, width, height;
    public String text;
    private Consumer<UIElementButton> handler;

    public UIElementButton(int id, int x, int y, int width, int height, String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    public UIElementButton setHandler(Consumer<UIElementButton> handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Right and bottom edges are exclusive: a button at x 10 that is 80 wide covers x 10 to 89.
     */
    public boolean contains(int mx, int my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public void press() {
        // Without a handler a press does nothing.
        if (handler != null) handler.accept(this);
    }

    public void render(int mx, int my) {
        NAPainter p = MPClient.get().getPlatform().painter;
        boolean hover = contains(mx, my);
        p.drawRect(x, y, x + width, y + height, UIThemeMinecraft.TEXTFIELD_BORDER);
        p.drawRect(x + 1, y + 1, x + width - 1, y + height - 1, hover ? UITheme.BUTTON_BG_HOVER : UITheme.ELEMENT_BG);
        // (height - 8) / 2 centres an 8-unit-tall line of text; a button 20 high puts it 6 units
        // down.
        p.drawCenteredString(text, x + width / 2, y + (height - 8) / 2, hover ? UIThemeMinecraft.TEXT_HOVER : UIThemeMinecraft.TEXT_NORMAL);
    }
}
