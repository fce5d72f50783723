/*
 * A toast that draws a backdrop box at the top left with a title line above a message line, and
 * asks to stay shown for its first five seconds.
 */
package ux.omni.vanillalib.api.gui.toasts;

import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.gui.GuiGraphics;

public class SystemToast implements Toast {
    private final Component title;
    private final Component message;

    public SystemToast(Component title, Component message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public Visibility render(GuiGraphics graphics, long timeMillis) {
        graphics.fill(10, 10, 170, 42, 0x80000000);
        graphics.drawString(title.getString(), 14.0F, 14.0F, 0xFFFFFF00, true);
        graphics.drawString(message.getString(), 14.0F, 26.0F, 0xFFFFFFFF, true);
        // Given the elapsed time the manager passes in, 4999 ms still returns SHOW and 5000 ms
        // returns HIDE, so the manager drops the toast on that frame.
        return (timeMillis < 5000) ? Visibility.SHOW : Visibility.HIDE;
    }
}
