/*
 * Checks dynamic lights end to end in a game started from the default seed, driven by console
 * lines. Light is read from the world and from a LightingCache. The tests also check the
 * renderer's dirty box and rebuilt light array, the GLSL that the terrain and entity shaders
 * compile to, and the uniforms uploaded on bind. start() restarts the game before each test, so a
 * light left by one test does not reach the next.
 */
package ux.omni.dynamiclights;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.LightingCache;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.pos.TilePos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL20;

import static net.minecraft.core.util.helper.LightIndexHelper.blockLightFromIndex;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The player stands at (0.5, 75, 0.5) on the default seed; a held torch (14) lights from (0.5, 75.9, 0.5). */
class DynamicLightsTest {
    private Minecraft mc;

    @BeforeEach
    void start() {
        mc = Minecraft.startForTest(Minecraft.DEFAULT_SEED, false);
    }

    /**
     * Reads the packed light index of one world block and keeps only its block-light part.
     */
    private int worldBlockLight(int x, int y, int z) {
        return blockLightFromIndex(mc.currentWorld.getLightIndex(new TilePos(x, y, z), 0));
    }

    private int cachedBlockLight(int x, int y, int z) {
        // The cache's origin is (-4, 70, -4), so world coordinates are shifted into cache space:
        // block (1, 75, 0) becomes index (5, 5, 4). A new cache on every call shows what a cache
        // built at that moment sees.
        return blockLightFromIndex(new LightingCache(mc.currentWorld, -4, 70, -4).getLightIndex(x + 4, y - 70, z + 4));
    }

    /** D1 + D2: the held torch lights the world, the lighting cache and the rebuilt dirty box, until put away. */
    @Test
    void heldTorchLightsAroundThePlayerUntilPutAway() {
        // Confirms the spawn height that the expected light levels below are worked out from.
        assertEquals(75.0, mc.thePlayer.y, 1e-9);
        WorldRenderer wr = mc.renderGlobal;
        // Before anything is held, the block beside the player is dark, so any later light there
        // comes from the held torch.
        assertEquals(0, worldBlockLight(1, 75, 0));

        mc.runConsoleLine("@hold torch_coal");
        mc.runConsoleLine("@tick 12");
        // Block centre (1.5, 75.5, 0.5) is 1.08 from the light: (int) (14 - 1.08) = 12.
        assertEquals(12, worldBlockLight(1, 75, 0));
        assertEquals(12, cachedBlockLight(1, 75, 0));
        // Block centre (5.5, 75.5, 0.5) is sqrt(25 + 0.16) = 5.02 from the light: (int) (14 -
        // 5.02) = 8.
        assertEquals(8, worldBlockLight(5, 75, 0));
        // The centre (0.5, 60.5, 0.5) is 15.4 below the light, which is more than its level of 14,
        // so this block gets none.
        assertEquals(0, worldBlockLight(0, 60, 0));
        // The box reaches 14 blocks below and 15 above the light's block (0, 75, 0) on every axis.
        // That gives x and z from -14 to 15 and y from 61 to 90.
        assertArrayEquals(new int[]{-14, 61, -14, 15, 90, 15},
                new int[]{wr.dirtyMinX, wr.dirtyMinY, wr.dirtyMinZ, wr.dirtyMaxX, wr.dirtyMaxY, wr.dirtyMaxZ});
        // rebuiltLight is indexed from rebuiltMin, so block (1, 75, 0) sits at [1 - minX][75 -
        // minY][0 - minZ].
        assertEquals(12, blockLightFromIndex(wr.rebuiltLight[1 - wr.rebuiltMinX][75 - wr.rebuiltMinY][-wr.rebuiltMinZ]));

        int rebuilds = wr.rebuilds;
        mc.runConsoleLine("@hold dirt");
        // Putting the torch away causes exactly one rebuild. The rebuilt array, the world and a
        // new cache must then all show the light gone.
        assertEquals(rebuilds + 1, wr.rebuilds);
        assertEquals(0, blockLightFromIndex(wr.rebuiltLight[1 - wr.rebuiltMinX][75 - wr.rebuiltMinY][-wr.rebuiltMinZ]));
        assertEquals(0, worldBlockLight(1, 75, 0));
        assertEquals(0, cachedBlockLight(1, 75, 0));

        // An unknown item name is reported in the returned text and leaves the held item as it
        // was.
        assertTrue(mc.runConsoleLine("@hold nosuchitem").contains("unknown item: nosuchitem"));
        assertEquals(Blocks.DIRT.id(), mc.thePlayer.inventory.getCurrentItem().itemID);
    }

    /** D1: a burning mob, a dropped glowstone stack and a worn jack o'lantern light their blocks. */
    @Test
    void burningWornAndDroppedLightsGlow() {
        // Surface heights, so the mob stands at (8, 8) and the item lies at (-9, -9), each on top
        // of the ground.
        int mobY = mc.currentWorld.getHeightValue(8, 8), itemY = mc.currentWorld.getHeightValue(-9, -9);
        Mob mob = new Mob(mc.currentWorld);
        mob.bbHeight = 1.0F;
        mob.absMoveTo(8.5, mobY, 8.5, 0, 0);
        mc.currentWorld.addEntity(mob);
        mc.currentWorld.addEntity(new EntityItem(mc.currentWorld, -8.5, itemY, -8.5, new ItemStack(Blocks.GLOWSTONE, 1)));
        // The mob gives no light before it burns.
        assertEquals(0, worldBlockLight(8, mobY, 8));
        mob.remainingFireTicks = 100;
        mc.runConsoleLine("@tick 12");
        // The mob has not moved, so the block checked next is the one it stands in.
        assertEquals(mobY, mob.y, 1e-9);
        assertEquals(15, worldBlockLight(8, mobY, 8));
        // Light centre (-8.5, itemY + 0.125, -8.5) is 0.375 below the block centre: (int) (15 - 0.375) = 14.
        assertEquals(14, worldBlockLight(-9, itemY, -9));
        // Worn on the head: centre (0.5, 75.9, 0.5) is 0.6 from the block centre above: (int) (15 - 0.6) = 14.
        mc.thePlayer.inventory.armorInventory[HumanArmorShape.HEAD.ordinal()] = new ItemStack(Blocks.PUMPKIN_CARVED_ACTIVE, 1);
        mc.runConsoleLine("@tick 12");
        assertEquals(14, worldBlockLight(0, 76, 0));
    }

    /**
     * The quoted pattern matches part literally, and the -1 limit keeps trailing empty strings.
     * For example, "a;b;" split on ";" gives 3 pieces, so the count is 2.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** D3: compiled sources carry the light uniforms and the boosted lookup once, even from patched input. */
    @Test
    void compiledShadersCarryTheDynamicLightOnce() {
        // Each shader is compiled, then compiled again from its own output, to show that the
        // injection happens only once.
        for (Shader shader : new Shader[]{Shaders.TERRAIN, Shaders.ENTITY}) {
            shader.compile();
            // The loader answers names ending in .vsh with the compiled vertex source and any
            // other name with the fragment source.
            Shader again = new Shader(shader.name, n -> n.endsWith(".vsh") ? shader.getVertexSource() : shader.getFragmentSource());
            again.compile();
            assertEquals(shader.getVertexSource(), again.getVertexSource());
            assertEquals(shader.getFragmentSource(), again.getFragmentSource());
            // GL reports -1 for a uniform that is not in the linked program, so >= 0 means both
            // light uniforms survived the second compile.
            assertTrue(again.isEnabled() && again.getUniform("u_DynamicLightCount") >= 0 && again.getUniform("u_DynamicLightPositions") >= 0);
            assertEquals(1, count(shader.getVertexSource(), "out vec3 v_WorldPosDL;"));
            assertEquals(1, count(shader.getFragmentSource(), "uniform int u_DynamicLightCount;"));
            assertEquals(1, count(shader.getFragmentSource(), "uniform float u_DynamicLightLevels[16];"));
        }
        assertTrue(Shaders.TERRAIN.getVertexSource().contains("v_WorldPosDL = (model * vec4(aPos, 1.0)).xyz;"));
        // max() lets a dynamic light only raise the block-light lookup coordinate; the sky
        // coordinate is left as it was.
        assertTrue(Shaders.TERRAIN.getFragmentSource().contains("vec2(max(LightMapCoord.x, dynBoost), LightMapCoord.y)"));
        assertTrue(Shaders.ENTITY.getVertexSource().contains("(model * bones.transforms[int(abone)] * vec4(aPos, 1.0)).xyz"));
        assertTrue(Shaders.ENTITY.getFragmentSource().contains("texture(lighttex, vec2(max(uLightmap.x, dynBoost), uLightmap.y))"));
    }

    /** D3: binding uploads the count and the positions of the lights, and a count of 0 once they are gone. */
    @Test
    void bindUploadsTheLights() {
        Shader shader = Shaders.TERRAIN;
        mc.runConsoleLine("@hold torch_coal");
        mc.runConsoleLine("@tick 12");
        shader.bind();
        int program = shader.getProgram(), countLoc = shader.getUniform("u_DynamicLightCount");
        // A wrong count of 7 is written directly, so the assertion below proves that bind
        // overwrites it with the real count.
        GL20.glUniform1i(countLoc, 7);
        shader.bind();
        assertEquals(1, GL20.glGetUniformi(program, countLoc));
        float[] pos = new float[3];
        GL20.glGetUniformfv(program, shader.getUniform("u_DynamicLightPositions"), pos);
        // The uploaded position is the held torch's light centre.
        assertArrayEquals(new float[]{0.5F, 75.9F, 0.5F}, pos, 1e-4F);

        mc.runConsoleLine("@hold dirt");
        shader.bind();
        // With the torch put away, the next bind uploads a count of 0.
        assertEquals(0, GL20.glGetUniformi(program, countLoc));
    }
}
