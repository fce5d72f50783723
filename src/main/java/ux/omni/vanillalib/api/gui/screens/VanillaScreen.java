package ux.omni.vanillalib.api.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Screen;

import org.lwjgl.input.Keyboard;

import ux.omni.vanillalib.api.gui.Font;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.gui.components.Widget;
import ux.omni.vanillalib.api.input.InputWithModifiers;
import ux.omni.vanillalib.api.input.KeyEvent;
import ux.omni.vanillalib.api.input.MouseButtonEvent;
import ux.omni.vanillalib.api.render.MultiBufferSource;
import ux.omni.vanillalib.api.render.PoseStack;

/**
 * The abstract base class for all custom GUI screens.
 *
 * <p>A {@code VanillaScreen} is the entry point for custom UI. It extends the internal
 * {@link Screen} class for compatibility with the client's screen management, but
 * provides an event-driven API for building UIs.
 *
 * <h3>Usage</h3>
 *
 * Extend this class to create a new screen, then use {@link #addRenderableWidget(Widget)}
 * to add your components.
 */
public abstract class VanillaScreen extends Screen {

    /**
     * Widgets are drawn and receive input in insertion order, so an earlier widget sees clicks and
     * keys first.
     */
    protected final List<Widget> renderables = new ArrayList<>();
    protected Font font = Font.get();

    /**
     * Creates the screen without a parent screen.
     */
    protected VanillaScreen() {
        // No parent screen is passed on to the base class.
        super(null);
    }

    /**
     * Adds a {@link Widget} to the list of widgets managed by this screen.
     *
     * <p>The added widget will automatically have its {@code render()} method
     * called and receive mouse clicks and key presses from this screen.
     *
     * @param widget The widget to add.
     * @param <T>    The type of the widget.
     * @return The widget that was added.
     */
    protected <T extends Widget> T addRenderableWidget(T widget) {
        this.renderables.add(widget);
        return widget;
    }

    /**
     * Offers the click to each widget in order and stops at the first one that reports it handled;
     * later widgets never see that click.
     */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Modifier state is polled from the keyboard at dispatch time rather than carried in with
        // the click.
        int modifiers = getModifiers();
        MouseButtonEvent event = new MouseButtonEvent(mouseX, mouseY, mouseButton, modifiers);
        for (Widget widget : this.renderables) {
            if (widget.mouseClicked(event)) {
                return;
            }
        }
    }

    /**
     * Bridges the old character-based key callback onto the event API; when no widget consumes the
     * key, the typed character goes on to the widgets' charTyped, and a key none takes goes on to
     * the base screen (Escape closes it). The scancode is always 0.
     */
    public void keyPressed(char c, int key, int mouseX, int mouseY) {
        int modifiers = getModifiers();
        KeyEvent event = new KeyEvent(key, 0, modifiers); // Scancode not available from old callback
        if (!keyPressed(event)) {
            for (Widget widget : this.renderables) {
                if (widget.charTyped(c, modifiers)) {
                    return;
                }
            }
            super.keyPressed(c, key, mouseX, mouseY);
        }
    }

    /**
     * Event-driven key pressed handler.
     * @param event The event containing details about the key press.
     * @return {@code true} if the event was handled; {@code false} otherwise.
     */
    public boolean keyPressed(KeyEvent event) {
        // The first widget to return true consumes the key; with no widgets this returns false.
        for (Widget widget : this.renderables) {
            if (widget.keyPressed(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the SHIFT, CONTROL and ALT bits only; SUPER, CAPS_LOCK and NUM_LOCK are never set
     * here.
     */
    private int getModifiers() {
        int mod = 0;
        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) mod |= InputWithModifiers.SHIFT;
        if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) mod |= InputWithModifiers.CONTROL;
        if (Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU)) mod |= InputWithModifiers.ALT;
        return mod;
    }

    /**
     * Final so every frame follows the same order: background, the subclass's drawing, then
     * widgets on top, then one flush.
     */
    public final void render(int mouseX, int mouseY, float partialTicks) {
        // A fresh pose stack and buffer source are made per frame, so nothing buffered carries
        // over between frames.
        PoseStack poseStack = new PoseStack();
        MultiBufferSource bufferSource = new MultiBufferSource();
        GuiGraphics graphics = new GuiGraphics(poseStack, bufferSource, font);

        this.renderBackground();
        this.render(graphics, mouseX, mouseY, partialTicks);

        // Render all managed widgets
        for (Widget widget : renderables) {
            widget.render(graphics, mouseX, mouseY, partialTicks);
        }

        // Nothing queued through the buffer source reaches the screen until this flush, so it must
        // come after all widget drawing.
        bufferSource.endBatch();
    }

    /**
     * The primary drawing method for the screen. Override this to render static
     * elements; added widgets are rendered afterwards by this screen.
     *
     * @param graphics    The graphics context for this frame.
     * @param mouseX The mouse's X position.
     * @param mouseY The mouse's Y position.
     * @param partialTicks The fraction of a tick that has passed.
     */
    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);
}
