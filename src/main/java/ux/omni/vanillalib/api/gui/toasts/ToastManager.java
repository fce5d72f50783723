/*
 * Keeps the active toasts, each with the time it was added. On every render it draws each one with
 * its elapsed milliseconds and drops those that answer HIDE.
 */
package ux.omni.vanillalib.api.gui.toasts;

import java.util.ArrayList;
import java.util.List;

import ux.omni.vanillalib.api.gui.GuiGraphics;

public class ToastManager {
    private final List<ToastInstance> activeToasts = new ArrayList<>();

    public void add(Toast toast) {
        activeToasts.add(new ToastInstance(toast));
    }

    public void render(GuiGraphics graphics) {
        // The clock is read once per frame, so every toast in a frame is measured against the same
        // moment.
        long now = System.currentTimeMillis();
        // removeIf draws and filters in one pass, and toasts are drawn in the order they were
        // added.
        activeToasts.removeIf(instance -> {
            Toast.Visibility visibility = instance.toast.render(graphics, now - instance.startTime);
            return visibility == Toast.Visibility.HIDE;
        });
    }

    private static class ToastInstance {
        final Toast toast;
        final long startTime;

        ToastInstance(Toast toast) {
            this.toast = toast;
            // The clock starts when the toast is added, not when it is first drawn.
            this.startTime = System.currentTimeMillis();
        }
    }
}
