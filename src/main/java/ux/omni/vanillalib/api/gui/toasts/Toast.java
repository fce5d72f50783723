/*
 * Something drawn each frame with the milliseconds since it was added, whose answer decides
 * whether it is kept.
 */
package ux.omni.vanillalib.api.gui.toasts;

import ux.omni.vanillalib.api.gui.GuiGraphics;

public interface Toast {
    Visibility render(GuiGraphics graphics, long timeMillis);

    enum Visibility { SHOW, HIDE }
}
