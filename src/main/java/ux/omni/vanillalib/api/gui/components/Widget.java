package ux.omni.vanillalib.api.gui.components;

import java.util.function.Consumer;

import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.gui.layouts.LayoutElement;
import ux.omni.vanillalib.api.input.KeyEvent;
import ux.omni.vanillalib.api.input.MouseButtonEvent;

/**
 * Core rendering and component hierarchy unit.
 * Extends LayoutElement for hierarchical structure positioning.
 */
public interface Widget extends LayoutElement {
    /**
     * Renders the component to the screen graphics buffer.
     *
     * @param graphics Target graphics execution context.
     * @param mouseX The real-time X position of the cursor.
     * @param mouseY The real-time Y position of the cursor.
     * @param partialTick Fraction of time passed within current game frame.
     */
    void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /**
     * Both defaults ignore the event and return false.
     */
    default boolean mouseClicked(MouseButtonEvent event) {
        return false;
    }

    default boolean keyPressed(KeyEvent event) {
        return false;
    }

    /**
     * A typed character; the default ignores it and returns false.
     */
    default boolean charTyped(char codePoint, int modifiers) {
        return false;
    }

    @Override
    default void visitWidgets(Consumer<Widget> widgetVisitor) {
        widgetVisitor.accept(this);
    }
}
