package ux.omni.mapa.client.ui.elements;

import java.util.ArrayList;
import java.util.List;

/**
 * A mapa screen, shown in the game through the platform's openNacScreen. Coordinates are scaled
 * GUI units; init runs again whenever the screen is shown or resized.
 */
public abstract class UIScreen {
    /**
     * Null for a top-level screen, where an unused Escape closes.
     */
    public final UIScreen parent;
    public int width, height;
    private final List<UIElementButton> buttons = new ArrayList<>();

    protected UIScreen(UIScreen parent) {
        this.parent = parent;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        // Buttons are cleared on every init, so subclasses add theirs after calling super.init,
        // without duplicates.
        buttons.clear();
    }

    protected void addButton(UIElementButton button) {
        buttons.add(button);
    }

    public void tick() {}

    /** Draws the buttons; subclasses draw their own content first. */
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        for (UIElementButton b : buttons) b.render(mouseX, mouseY);
    }

    /** True when a button took the click. */
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Only button 0 presses buttons.
        if (button != 0) return false;
        for (UIElementButton b : buttons) {
            // When buttons overlap, the one added first takes the click.
            if (b.contains(mouseX, mouseY)) {
                b.press();
                return true;
            }
        }
        return false;
    }

    public void mouseDragged(int mouseX, int mouseY, int dx, int dy) {}

    /** amount > 0: wheel up. */
    public void mouseScrolled(int mouseX, int mouseY, int amount) {}

    /** True when the screen used the key; an unused Escape closes the screen. */
    public boolean keyTyped(char c, int key) {
        // By default no key is used, so Escape goes back to the parent.
        return false;
    }

    public void onClose() {}
}
