/*
 * Checks block models, a vertex adapter, gizmos and GUI items against the shared tessellator,
 * whose counters (primitivesDrawn, drawCalls) and last vertex, colour and UV fields record what
 * reached it. Each test takes a counter before drawing and compares the difference afterwards, so
 * draws from earlier work do not matter. Schematic cell indexing and section coordinates are
 * checked without drawing.
 */
package ux.omni.vanillalib;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.EntityRendererDispatcher;
import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import ux.omni.vanillalib.api.gizmos.GizmoRenderer;
import ux.omni.vanillalib.api.gizmos.Gizmos;
import ux.omni.vanillalib.api.render.BufferBuilder;
import ux.omni.vanillalib.api.render.PoseStack;
import ux.omni.vanillalib.api.render.TessellatorVertexConsumer;
import ux.omni.vanillalib.api.render.block.BlockRenderer;
import ux.omni.vanillalib.api.render.item.ItemRenderer;
import ux.omni.vanillalib.api.render.light.FlatLightPipeline;
import ux.omni.vanillalib.api.render.model.BakedModel;
import ux.omni.vanillalib.api.render.model.BakedQuad;
import ux.omni.vanillalib.api.world.BlockPos;
import ux.omni.vanillalib.api.world.Schematic;
import ux.omni.vanillalib.api.world.SectionPos;

import java.util.List;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.*;

/** V20: block and item rendering, gizmos, schematics. */
class RenderTest {
    private Minecraft mc;
    /**
     * One tessellator, fetched when the test instance is built, is the one the renderers under
     * test draw to, so its counters reflect their output.
     */
    private final TessellatorGeneral t = GLRenderer.getTessellator();

    @BeforeEach
    void start() {
        mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
    }

    /** A model with one unsided top quad of colour 0xFFC8C8C8. */
    private static final BakedModel TOP_QUAD = new BakedModel() {
        // Read in groups of five floats as x, y, z, u, v, this is four corners at height 1; the
        // last is (1, 1, 0) with UV (1, 0), which the asserts below expect after the pose shift.
        final BakedQuad quad = new BakedQuad(new float[] {0, 1, 0, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 0}, 0xFFC8C8C8, -1, Side.TOP);

        public List<BakedQuad> getQuads(Block<?> block, Side side, Random random) {
            // Only the unsided query returns the quad, so the renderer emits exactly one quad per
            // render however many faces it asks about.
            return side == null ? List.of(quad) : List.of();
        }

        public boolean useAmbientOcclusion() {
            return false;
        }

        public boolean isGui3d() {
            return true;
        }
    };

    @Test
    void blockQuadIsLitByTheWorldLightAndBuiltQuadsAreDrawn() {
        // The surface height at (0, 0) puts the block under open sky; the second pass at y 5 puts
        // it deep underground.
        int surface = mc.currentWorld.getHeightValue(0, 0);
        BufferBuilder buffer = new BufferBuilder(8);
        PoseStack pose = new PoseStack();
        // The 16-block x shift moves every vertex, so the last corner's x of 1 lands at 17.
        pose.translate(16, 0, 0);
        int quads = t.primitivesDrawn;
        // Each height is built and ended as its own batch, so the tessellator records each pass
        // separately and lastColor is checked per pass.
        for (int y : new int[] {surface, 5}) {
            buffer.begin(DrawMode.QUADS);
            new BlockRenderer().renderModel(pose, Blocks.GRASS, new BlockPos(0, y, 0), TOP_QUAD, new FlatLightPipeline(mc.currentWorld), buffer);
            buffer.end();
            // Open sky: full brightness; deep underground: 0.05 of it (200 * 0.05 = 10).
            assertEquals(y == 5 ? 0xFF0A0A0A : 0xFFC8C8C8, t.lastColor);
        }
        // One quad per pass, two passes.
        assertEquals(2, t.primitivesDrawn - quads);
        assertEquals(17, t.lastVertex.x, 1e-5);
        assertEquals(1, t.lastU, 1e-6);
        assertEquals(0, t.lastV, 1e-6);

        // Through the tessellator adapter, a vertex takes the colour and UV set after vertex().
        TessellatorVertexConsumer adapter = new TessellatorVertexConsumer(t);
        t.startDrawingQuads();
        // colour and uv are called after vertex, and the tessellator's last colour and U must
        // still show them.
        adapter.vertex(0, 0, 0).color(0xFF102030).uv(0.25f, 0.5f).endVertex();
        assertEquals(0xFF102030, t.lastColor);
        assertEquals(0.25f, t.lastU, 1e-6);
        // Ends the quads batch opened just above.
        t.draw();
    }

    @Test
    void gizmoLinesAndBoxesAndItemLayersAreDrawn() {
        mc.runConsoleLine("@tick 1");
        // Clearing drops gizmos from earlier code, so only the line and the box added next are
        // counted.
        Gizmos.getCollector().clear();
        Gizmos.line(0, 70, 0, 1, 71, 0, 0xFFFF0000);
        Gizmos.box(new AABB(2, 70, 2, 3, 72, 4), 0x8000FF00);
        int calls = t.drawCalls, lines = t.primitivesDrawn;
        GizmoRenderer.renderAll(1.0f);
        // One line, then the box's 12 edges; the last vertex is the box's top corner (2, 72, 4).
        assertEquals(2, t.drawCalls - calls);
        // Thirteen primitives: the single line plus the box's twelve edges.
        assertEquals(13, t.primitivesDrawn - lines);
        EntityRendererDispatcher view = EntityRendererDispatcher.instance;
        // Gizmo vertices are drawn relative to the interpolated camera position, so each expected
        // coordinate is the world value minus viewLerpPos.
        assertEquals(2 - view.viewLerpPosX, t.lastVertex.x, 1e-3);
        assertEquals(72 - view.viewLerpPosY, t.lastVertex.y, 1e-3);
        assertEquals(4 - view.viewLerpPosZ, t.lastVertex.z, 1e-3);
        // The box colour's alpha byte of 0x80 reaches the tessellator unchanged.
        assertEquals(0x8000FF00, t.lastColor);

        PoseStack pose = new PoseStack();
        int quads = t.primitivesDrawn;
        new ItemRenderer().renderGuiItem(pose, new net.minecraft.core.item.ItemStack(Items.MAP), 40, 50);
        // One 16x16 layer ending at its top-left corner, with the item's texture bound.
        assertEquals(1, t.primitivesDrawn - quads);
        assertEquals(40, t.lastVertex.x, 1e-5);
        assertEquals(50, t.lastVertex.y, 1e-5);
        assertEquals(0xFFFFFFFF, t.lastColor);
        // The texture bound after the draw is the map item's own texture.
        assertEquals(mc.textureManager.loadTexture("/textures/item/map.png").id(), GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D));
        // The pose passed in still has no x translation after the item is drawn.
        assertEquals(0, pose.last().pose.m30());
    }

    @Test
    void schematicCellsAreIndexedWithinItsSize() {
        // Sizes 4, 3 and 5, so valid x runs 0 to 3, y 0 to 2 and z 0 to 4.
        Schematic schematic = new Schematic(4, 3, 5);
        schematic.setBlock(1, 2, 3, Blocks.SAND, 2);
        schematic.setBlock(0, 0, 1, Blocks.STONE, 0);
        assertSame(Blocks.SAND, schematic.getBlock(1, 2, 3));
        assertEquals(2, schematic.getBlockMetadata(new BlockPos(1, 2, 3)));
        assertSame(Blocks.STONE, schematic.getBlock(0, 0, 1));
        // Past the end of a row is outside, not the next row.
        assertNull(schematic.getBlock(4, 0, 0));
        assertNull(schematic.getBlock(-1, 2, 3));
        // Block x -1 belongs to section -1, not section 0, and that section's lowest block x is -1
        // × 16 = -16.
        assertEquals(-16, new SectionPos(SectionPos.blockToSectionCoord(-1), 0, 0).minBlockX());
    }
}
