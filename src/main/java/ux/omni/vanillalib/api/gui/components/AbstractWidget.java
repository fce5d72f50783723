package ux.omni.vanillalib.api.gui.components;

import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.input.KeyEvent;
import ux.omni.vanillalib.api.input.MouseButtonEvent;

/**
 * A widget with a rectangle and active and focused flags. Subclasses draw in renderWidget and
 * handle keys in keyPressed(int, int, int).
 */
public abstract class AbstractWidget implements Widget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    /**
     * Widgets start active, so they can take focus from the first click.
     */
    protected boolean active = true;
    /**
     * Starts unfocused; in this class only mouseClicked changes it.
     */
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * render only forwards here, so this is where a subclass draws.
     */
    public abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * A click inside an active widget focuses it and is consumed; a click outside unfocuses it.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event) {
        // The rectangle is half-open, x <= event.x < x + width: a 20-wide widget at x 10 takes
        // clicks from 10 through 29. An inactive widget never takes focus and never consumes the
        // click.
        this.focused = active && event.x() >= x && event.y() >= y && event.x() < x + width && event.y() < y + height;
        return this.focused;
    }

    /**
     * Hands the event to keyPressed(int, int, int), the handler subclasses override.
     */
    @Override
    public boolean keyPressed(KeyEvent event) {
        return keyPressed(event.key(), event.scancode(), event.modifiers());
    }

    /**
     * By default no key is handled and false is returned, so the event is not consumed.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    @Override
    public void setX(int x) {
        this.x = x;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
