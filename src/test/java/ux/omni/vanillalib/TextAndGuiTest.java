/*
 * Checks item data components, a registry filled from the game's blocks, and chat components with
 * their styles. It also covers text measuring and wrapping, a screen of laid-out edit boxes driven
 * by console input, string drawing through a buffer source, and toast timing. Drawing checks take
 * the shared tessellator's counters before a draw and compare the difference afterwards. Other
 * checks compare values, strings and widths directly. Each test starts its own client.
 */
package ux.omni.vanillalib;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.chat.FormattedText;
import ux.omni.vanillalib.api.chat.MutableComponent;
import ux.omni.vanillalib.api.chat.Style;
import ux.omni.vanillalib.api.core.MappedRegistry;
import ux.omni.vanillalib.api.core.VanillaRegistries;
import ux.omni.vanillalib.api.core.component.DataComponentType;
import ux.omni.vanillalib.api.gui.Font;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.gui.StringSplitter;
import ux.omni.vanillalib.api.gui.components.EditBox;
import ux.omni.vanillalib.api.gui.layouts.GridLayout;
import ux.omni.vanillalib.api.gui.layouts.LinearLayout;
import ux.omni.vanillalib.api.gui.screens.VanillaScreen;
import ux.omni.vanillalib.api.gui.toasts.SystemToast;
import ux.omni.vanillalib.api.gui.toasts.Toast;
import ux.omni.vanillalib.api.gui.toasts.ToastManager;
import ux.omni.vanillalib.api.item.ItemStack;
import ux.omni.vanillalib.api.render.BufferBuilder;
import ux.omni.vanillalib.api.render.MultiBufferSource;
import ux.omni.vanillalib.api.render.PoseStack;
import ux.omni.vanillalib.api.render.RenderTypes;
import ux.omni.vanillalib.api.resources.Identifier;
import ux.omni.vanillalib.api.resources.ResourceKey;
import ux.omni.vanillalib.api.util.StringDecomposer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** V17 data components and registries, V18 text, V19 screens, widgets, layouts, toasts and drawing. */
class TextAndGuiTest {
    private Minecraft mc;

    @BeforeEach
    void start() {
        mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
    }

    @Test
    void componentsAreKeptOnStacksAndRegistriesLookUpBothWays() {
        // uses has a default, so a stack that never set it reads 3; label is built without one.
        DataComponentType<Integer> uses = DataComponentType.<Integer>builder().defaultValue(3).build();
        DataComponentType<String> label = DataComponentType.<String>builder().build();
        ItemStack stack = new ItemStack(new net.minecraft.core.item.ItemStack(Items.MAP));
        assertEquals(3, stack.get(uses));
        // Setting uses twice keeps only the last value, 7, and setting label in between leaves
        // uses alone.
        stack.set(uses, 5);
        stack.set(label, "atlas");
        stack.set(uses, 7);
        assertEquals(7, stack.get(uses));
        assertEquals("atlas", stack.get(label));

        MappedRegistry<Block<?>> blocks = new MappedRegistry<>(Identifier.of("vlibtest", "blocks"));
        // Each block is registered under its id, so the registry can be looked up by key and by
        // value.
        VanillaRegistries.forEachBlock(blocks::register);
        assertSame(Blocks.SAND, blocks.get(new ResourceKey<>(Identifier.of("minecraft:sand"))).orElseThrow());
        assertEquals(Identifier.of("minecraft", "stone"), blocks.getKey(Blocks.STONE));
        // A name with no entry gives an empty Optional rather than an exception.
        assertTrue(blocks.get(Identifier.of("minecraft:bedrock")).isEmpty());
    }

    @Test
    void textIsMeasuredDecomposedAndWrapped() {
        // The italic style on the parent also covers the unstyled "§cyou" sibling, while the
        // translatable sibling's non-italic style overrides it; that is why only "Hi you" is
        // collected below.
        MutableComponent text = Component.literal("Hi ").setStyle(new Style(true));
        text.getSiblings().add(Component.literal("§cyou"));
        text.getSiblings().add(Component.translatable("vlib.key").setStyle(new Style(false)));
        // getString keeps section codes as raw text and shows the untranslated key.
        assertEquals("Hi §cyouvlib.key", text.getString());
        StringBuilder italic = new StringBuilder();
        // The visitor gets each code point with its resolved style, with formatting codes already
        // removed, and returns true to keep iterating.
        StringDecomposer.iterateFormatted(text, Style.EMPTY, (pos, style, cp) -> {
            if (style.isItalic()) italic.appendCodePoint(cp);
            return true;
        });
        assertEquals("Hi you", italic.toString());
        // The game font: H 6, i 2, space 4, l 3; colour codes take no room.
        assertEquals(18, Font.get().width("§cHi ll"));

        // Every space is 4 wide and every other character 6, so a line's width is 6 per letter
        // plus 4 per space.
        StringSplitter splitter = new StringSplitter((cp, style) -> cp == ' ' ? 4 : 6);
        String input = "the quick brown fox jumps over extraordinarily lazy dogs";
        List<String> lines = splitter.splitLines(input, 64, Style.EMPTY).stream().map(FormattedText::getString).toList();
        // "the quick" is 8 × 6 + 4 = 52, and adding " brown" would reach 86, over the limit of 64.
        // "extraordinarily" alone is 90, so it is cut at 10 letters (60), since 11 would be 66.
        assertEquals(List.of("the quick", "brown fox", "jumps over", "extraordin", "arily lazy", "dogs"), lines);
        for (String line : lines) assertTrue(splitter.stringWidth(line) <= 64, line);
    }

    /** A name box over a grid of two more boxes. */
    static class FormScreen extends VanillaScreen {
        /**
         * Filled in layout order, name then a then b, so index 2 is box b.
         */
        final List<EditBox> boxes = new ArrayList<>();

        @Override
        public void init() {
            LinearLayout column = LinearLayout.vertical();
            column.setSpacing(4);
            boxes.add(column.addChild(new EditBox(0, 0, 100, 20, Component.literal("name"))));
            // The grid is the column's second child and sits below the name box with the column's
            // spacing of 4.
            GridLayout grid = column.addChild(new GridLayout());
            grid.setSpacing(2);
            boxes.add(grid.addChild(new EditBox(0, 0, 30, 10, Component.literal("a")), 0, 0));
            // Box b sits at the grid's second row and second column, diagonally past box a, so its
            // offset includes both a's size and the grid spacing.
            boxes.add(grid.addChild(new EditBox(0, 0, 50, 20, Component.literal("b")), 1, 1));
            // Setting the column's position places all its children relative to (20, 30).
            column.setPosition(20, 30);
            // Each laid-out box is handed to the screen as a widget, which is how the clicks and
            // keys below reach them.
            column.visitWidgets(this::addRenderableWidget);
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
            graphics.drawCenteredString("Form", width / 2f, 10, 0xFFFFFFFF);
        }
    }

    @Test
    void editBoxInALaidOutScreenTakesTypingMovesAndDeletes() {
        FormScreen screen = new FormScreen();
        mc.displayScreen(screen);
        // Grid box b: column at (20, 30), name box 20 high + 4, box a 30x10 + 2 → b at (52, 66).
        mc.runConsoleLine("@click 60 70");
        mc.runConsoleLine("@type hello");
        // After "hello", LEFT puts the caret before the final o, BACK removes the l before it, and
        // "!" goes in there, giving "hel!o".
        mc.runConsoleLine("@key LEFT");
        mc.runConsoleLine("@key BACK");
        mc.runConsoleLine("@type !");
        assertEquals("hel!o", screen.boxes.get(2).getValue());
        // The font's last drawn string shows the box was rendered with its new value.
        assertEquals("hel!o", mc.font.lastDrawn);
        // The name box stays empty, so typing reached only the focused box.
        assertEquals("", screen.boxes.get(0).getValue());
        // DELETE removes the character after the caret, the o.
        mc.runConsoleLine("@key DELETE");
        assertEquals("hel!", screen.boxes.get(2).getValue());
        // The border and background reach the screen before the four letters, not over them.
        TessellatorGeneral t = GLRenderer.getTessellator();
        int quads = t.primitivesDrawn;
        screen.boxes.get(2).render(new GuiGraphics(new PoseStack(), new MultiBufferSource(), Font.get()), 0, 0, 0);
        // Two quads for border and background, then one per letter of "hel!".
        assertEquals(2 + 4, t.primitivesDrawn - quads);
        // A value wider than the name box, caret at its start: only what fits in its 92 pixels is drawn.
        EditBox name = screen.boxes.get(0);
        name.setValue("abcdefghijklmnopqrstuvwxyz");
        name.setCursorPosition(0);
        name.render(new GuiGraphics(new PoseStack(), new MultiBufferSource(), Font.get()), 0, 0, 0);
        assertEquals("abcdefghijklmnop", mc.font.lastDrawn);
        // ESCAPE closes the screen and leaves no current screen.
        mc.runConsoleLine("@key ESCAPE");
        assertNull(mc.currentScreen);
    }

    @Test
    void stringsAndFillsReachTheTessellatorAndToastsExpire() throws Exception {
        TessellatorGeneral t = GLRenderer.getTessellator();
        PoseStack pose = new PoseStack();
        pose.translate(10, 20, 0);
        MultiBufferSource buffers = new MultiBufferSource();
        GuiGraphics graphics = new GuiGraphics(pose, buffers, Font.get());
        int quads = t.primitivesDrawn;
        // The shadow flag draws each glyph twice.
        graphics.drawString("Hi", 0, 0, 0xFFFFFFFF, true);
        buffers.endBatch();
        // H and i, each with its shadow; the last vertex is the top right of i (row 6, column 9).
        assertEquals(4, t.primitivesDrawn - quads);
        // x 18 is the pose's 10 plus H's width 6 plus i's width 2, and y 20 is the pose's 20 at
        // the glyph's top; glyph cells are sixteenths of the font texture, so i's right edge is u
        // 10/16 and its top is v 6/16.
        assertEquals(18, t.lastVertex.x, 1e-4);
        assertEquals(20, t.lastVertex.y, 1e-4);
        assertEquals(10 / 16f, t.lastU, 1e-6);
        assertEquals(6 / 16f, t.lastV, 1e-6);
        assertEquals(0xFFFFFFFF, t.lastColor);

        ToastManager toasts = new ToastManager();
        List<Long> ages = new ArrayList<>();
        // The toast receives the milliseconds since it was shown and asks to hide once 100 have
        // passed.
        toasts.add((g, ms) -> {
            ages.add(ms);
            return ms < 100 ? Toast.Visibility.SHOW : Toast.Visibility.HIDE;
        });
        toasts.render(graphics);
        // After the sleep the second render sees at least 150 ms and gets HIDE. The toast is then
        // dropped, so the third render does not call it and only two ages are recorded.
        Thread.sleep(150);
        toasts.render(graphics);
        toasts.render(graphics);
        assertEquals(2, ages.size());
        SystemToast toast = new SystemToast(Component.literal("Saved"), Component.literal("World saved"));
        quads = t.primitivesDrawn;
        // A system toast shows below 5000 ms and hides from 5000 on.
        assertEquals(Toast.Visibility.SHOW, toast.render(graphics, 4999));
        assertEquals(Toast.Visibility.HIDE, toast.render(graphics, 5000));
        buffers.endBatch();
        // Each of the two renders draws one background plus "Saved" (5 glyphs) and "World saved"
        // (11 glyphs, the space included), each glyph with its shadow: 2 × (1 + 2 × 16) = 66.
        assertEquals(2 * (1 + 2 * (5 + 11)), t.primitivesDrawn - quads);
        MultiBufferSource toastBuffers = new MultiBufferSource();
        toast.render(new GuiGraphics(new PoseStack(), toastBuffers, Font.get()), 0);
        Identifier fontTexture = Identifier.of("minecraft", "textures/gui/font/default.png");
        // The text render type for the font texture gives the builder that holds the glyph
        // vertices, whose raw bytes are read next.
        ByteBuffer text = ((BufferBuilder) toastBuffers.getBuffer(RenderTypes.text(fontTexture))).getBuffer();
        // 16 glyphs and their shadows; every vertex's alpha (its 16th of 32 bytes) is opaque.
        assertEquals(2 * 16 * 4 * 32, text.limit());
        for (int i = 15; i < text.limit(); i += 32) assertEquals((byte) 0xFF, text.get(i));
    }
}
