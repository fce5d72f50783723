/*
 * Single-line text field that holds a value capped at maxLength, a cursor index, a selection
 * anchor and a scroll offset. Edits go through insertText or deleteChars, which replace any
 * selection, move the cursor and anchor, rescroll and then notify the responder. Rendering queues
 * the border fills, flushes them, then draws the visible slice with the game's FontRenderer before
 * queuing the caret and selection fills. Arrow keys move the cursor, with Shift holding the anchor
 * so the selection grows.
 */
package ux.omni.vanillalib.api.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;

import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.input.KeyEvent;

/**
 * A single-line text input component.
 * Supports caret navigation (arrow keys), keyboard selection and horizontal scrolling.
 */
public class EditBox extends AbstractWidget {

    /**
     * Taken from the game at construction; scrollTo does nothing while this is null.
     */
    private final FontRenderer font;
    private String value = "";
    /**
     * Enforced only by setValue and insertText.
     */
    private int maxLength = 32;
    private boolean bordered = true;
    private boolean isEditable = true;

    /**
     * Index of the first visible character.
     */
    private int displayPos; // Scroll offset
    private int cursorPos; // Cursor index in the text
    /**
     * Equals cursorPos when nothing is selected; the selection lies between the two in either
     * order.
     */
    private int highlightPos; // Anchor for text selection
    private int textColor = 0xFFE0E0E0;
    private int textColorUneditable = 0xFF707070;

    private Consumer<String> responder;

    public EditBox(int x, int y, int width, int height, Component narration) {
        super(x, y, width, height, narration);
        this.font = Minecraft.getMinecraft().font;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        // A 40-character value with maxLength 32 keeps its first 32 characters.
        if (value.length() > this.maxLength) {
            this.value = value.substring(0, this.maxLength);
        } else {
            this.value = value;
        }
        // The value must be set first, because both positions are clamped to its new length;
        // moving the anchor to the cursor clears any selection.
        this.setCursorPosition(this.value.length());
        this.setHighlightPos(this.cursorPos);
        // The responder is called even when the value did not change.
        this.onValueChange(this.value);
    }

    public String getValue() {
        return this.value;
    }

    public void insertText(String input) {
        int start = Math.min(this.cursorPos, this.highlightPos);
        int end = Math.max(this.cursorPos, this.highlightPos);
        // Room for new text is the free space plus the selection it replaces: maxLength 32, a
        // 30-character value and a 3-character selection allow 5 characters.
        int maxInsert = this.maxLength - this.value.length() + (end - start);

        // With no room and no selection, typed text is dropped and the responder is not called.
        if (maxInsert > 0) {
            String filtered = input.replaceAll("\r", ""); // Strip carriage returns
            if (filtered.length() > maxInsert) {
                filtered = filtered.substring(0, maxInsert);
            }

            // With no selection start equals end, so this inserts at the cursor.
            this.value = new StringBuilder(this.value).replace(start, end, filtered).toString();
            this.setCursorPosition(start + filtered.length());
            this.setHighlightPos(this.cursorPos);
            this.onValueChange(this.value);
        }
    }

    private void onValueChange(String value) {
        if (this.responder != null) {
            this.responder.accept(value);
        }
    }

    /**
     * dir is -1 for Backspace and 1 for Delete; an empty value is left alone.
     */
    public void deleteChars(int dir) {
        if (!this.value.isEmpty()) {
            if (this.highlightPos != this.cursorPos) {
                // With a selection, dir is ignored and only the selection is removed.
                this.insertText(""); // Delete highlighted area
            } else {
                // Clamping makes Backspace at index 0 or Delete at the end a no-op.
                int target = MathHelper.clamp(this.cursorPos + dir, 0, this.value.length());
                int start = Math.min(target, this.cursorPos);
                int end = Math.max(target, this.cursorPos);

                // Skips the responder when nothing was removed.
                if (start != end) {
                    this.value = new StringBuilder(this.value).delete(start, end).toString();
                    this.setCursorPosition(start);
                    this.setHighlightPos(this.cursorPos);
                    this.onValueChange(this.value);
                }
            }
        }
    }

    public void setCursorPosition(int pos) {
        this.cursorPos = MathHelper.clamp(pos, 0, this.value.length());
        this.scrollTo(this.cursorPos);
    }

    public void setHighlightPos(int pos) {
        this.highlightPos = MathHelper.clamp(pos, 0, this.value.length());
        this.scrollTo(this.highlightPos);
    }

    /**
     * Scrolls left until pos is visible, then right until the text from displayPos to pos fits the
     * inner width (width minus 8 when bordered, matching the 4-unit text inset on each side).
     */
    private void scrollTo(int pos) {
        if (this.font != null) {
            int innerWidth = this.bordered ? this.width - 8 : this.width;

            while (pos < this.displayPos) {
                this.displayPos--;
            }

            while (this.font.stringWidthDouble(this.value.substring(this.displayPos, Math.min(pos, this.value.length()))) > innerWidth) {
                this.displayPos++;
            }

            // Keeps the offset a valid substring start for rendering.
            this.displayPos = MathHelper.clamp(this.displayPos, 0, this.value.length());
        }
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (this.bordered) {
            // Draw the border and the background
            graphics.fill(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, this.focused ? 0xFFFFFFFF : 0xFFA0A0A0);
            graphics.fill(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
        }

        int color = this.isEditable ? this.textColor : this.textColorUneditable;
        // Starts at the scroll offset and drops characters from the end until the slice fits.
        String displayed = this.value.substring(this.displayPos);
        // Only the characters that fit inside the box are drawn.
        int innerWidth = this.bordered ? this.width - 8 : this.width;
        while (this.font.stringWidthDouble(displayed) > innerWidth) displayed = displayed.substring(0, displayed.length() - 1);

        // std font, drawn at once, so the queued border and background are drawn first
        graphics.flush();
        // Vertically centres 8-unit-high text: a height of 20 puts it 6 below the top.
        this.font.render(displayed, this.x + (this.bordered ? 4 : 0), this.y + (this.height - 8) / 2).color(color).call();

        if (this.focused) {
            // Flash the caret
            boolean showCursor = (System.currentTimeMillis() / 500L) % 2L == 0L;
            if (showCursor) {
                // The caret sits after the measured width of the text between the scroll offset
                // and the cursor.
                int cursorX = this.x + (this.bordered ? 4 : 0) + (int) this.font.stringWidthDouble(this.value.substring(this.displayPos, this.cursorPos));
                graphics.fill(cursorX, this.y + 2, cursorX + 1, this.y + this.height - 2, 0xFFFFFFFF);
            }

            // Draw the selection highlight
            if (this.highlightPos != this.cursorPos) {
                // The start is raised to displayPos so the substring stays valid when the
                // selection begins left of the visible text; the end stops at the last one drawn.
                int hStart = Math.max(Math.min(this.cursorPos, this.highlightPos), this.displayPos);
                int hEnd = Math.min(Math.max(this.cursorPos, this.highlightPos), this.displayPos + displayed.length());
                int xStart = this.x + (this.bordered ? 4 : 0) + (int) this.font.stringWidthDouble(this.value.substring(this.displayPos, hStart));
                int xEnd = this.x + (this.bordered ? 4 : 0) + (int) this.font.stringWidthDouble(this.value.substring(this.displayPos, hEnd));

                graphics.fill(xStart, this.y + 2, xEnd, this.y + this.height - 2, 0x700000FF); // Translucent blue
            }
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Wraps the key data so the Shift state can be checked.
        KeyEvent event = new KeyEvent(keyCode, scanCode, modifiers);
        // When inactive or unfocused, no key is consumed, so other handlers can take it.
        if (this.active && this.focused) {
            switch (keyCode) {
                case Keyboard.KEY_LEFT: {
                    this.setCursorPosition(this.cursorPos - 1);
                    // Without Shift the anchor follows and the selection collapses; with Shift it
                    // stays, so from cursor 3, Shift+Left twice selects characters 1 and 2.
                    if (!event.isShiftDown()) this.setHighlightPos(this.cursorPos);
                    return true;
                }
                case Keyboard.KEY_RIGHT: {
                    this.setCursorPosition(this.cursorPos + 1);
                    if (!event.isShiftDown()) this.setHighlightPos(this.cursorPos);
                    return true;
                }
                case Keyboard.KEY_BACK: {
                    // The key is consumed even when the box is not editable.
                    if (this.isEditable) this.deleteChars(-1);
                    return true;
                }
                case Keyboard.KEY_DELETE: {
                    if (this.isEditable) this.deleteChars(1);
                    return true;
                }
            }
        }
        // Keys not handled above are left for other handlers.
        return false;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (this.active && this.focused && this.isEditable) {
            // Skips control characters below a space, such as tab and newline.
            if (codePoint >= 32) {
                this.insertText(String.valueOf(codePoint));
                return true;
            }
        }
        return false;
    }

    /**
     * The current value is not shortened; the new limit applies to later edits.
     */
    public void setMaxLength(int length) {
        this.maxLength = length;
    }

    /**
     * Changes the inner width used for scrolling and the text inset.
     */
    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }
}
