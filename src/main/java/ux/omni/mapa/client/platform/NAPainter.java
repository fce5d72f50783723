package ux.omni.mapa.client.platform;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.Texture;

import org.lwjgl.opengl.GL11;

/**
 * Draws the map's shapes, textures and text through the game's tessellator, in the coordinates of
 * the renderer's current model matrix. Colours are ARGB.
 */
public class NAPainter {

    public void drawRect(float x1, float y1, float x2, float y2, int argb) {
        GLRenderer.setShader(Shaders.COLOR);
        // The COLOR shader ignores the zero UVs.
        quad(x1, y1, x2, y2, 0, 0, 0, 0, argb);
    }

    /** The whole texture over the rectangle at (x, y), w by h. */
    public void drawTexture(int texId, float x, float y, float w, float h) {
        bindTextured(texId);
        // A white tint leaves the texture's colours as they are.
        quad(x, y, x + w, y + h, 0, 0, 1, 1, 0xFFFFFFFF);
    }

    /** A u, v, w by h pixel cell of an atlas over the unit square at (x, y). */
    public void drawTextureRegionAtlas(int texId, float x, float y, int u, int v, int w, int h, int atlasW, int atlasH) {
        bindTextured(texId);
        // Pixel bounds become UVs by dividing by the atlas size. For example, u 16 and w 16 on a
        // 256-wide atlas give 0.0625 .. 0.125.
        quad(x, y, x + 1, y + 1, (float) u / atlasW, (float) v / atlasH, (float) (u + w) / atlasW, (float) (v + h) / atlasH, 0xFFFFFFFF);
    }

    /** The bound texture's u1, v1 to u2, v2 over the square -1..1, tinted. */
    public void drawTexturedQuad(int argb, float u1, float v1, float u2, float v2) {
        GLRenderer.setShader(Shaders.INTERFACE);
        // Draws with whatever texture is bound at the moment, so the caller has to bind one first.
        quad(-1, -1, 1, 1, u1, v1, u2, v2, argb);
    }

    public void drawTexturedQuad(float u1, float v1, float u2, float v2) {
        drawTexturedQuad(0xFFFFFFFF, u1, v1, u2, v2);
    }

    public void drawString(String text, int x, int y, int argb) {
        GLRenderer.setShader(Shaders.INTERFACE);
        setColor(GLRenderer.getTessellator(), argb);
        // The colour is set on the shared tessellator before the font renders.
        Minecraft.getMinecraft().font.render(text, x, y).call();
    }

    public void drawCenteredString(String text, int x, int y, int argb) {
        // The width is cast to int before halving, so a width of 41.5 moves x left by 20.
        drawString(text, x - (int) Minecraft.getMinecraft().font.stringWidthDouble(text) / 2, y, argb);
    }

    /** The GL name of a texture on the class path, -1 when there is none. */
    public int getMinecraftTextureId(String path) {
        Texture texture = Minecraft.getMinecraft().textureManager.loadTexture(path);
        return texture == null ? -1 : texture.id();
    }

    private static void bindTextured(int texId) {
        GLRenderer.setShader(Shaders.INTERFACE);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texId);
    }

    private static void setColor(TessellatorGeneral t, int argb) {
        // The alpha uses >>> so it stays within 0 .. 255 when the top bit is set.
        t.setColor4i(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    private static void quad(float x1, float y1, float x2, float y2, float u1, float v1, float u2, float v2, int argb) {
        TessellatorGeneral t = GLRenderer.getTessellator();
        t.startDrawingQuads();
        setColor(t, argb);
        // With y growing downward, the corners go bottom-left, bottom-right, top-right, top-left.
        // v2 sits on y2, so the image is not flipped.
        t.addVertexWithUV(x1, y2, 0, u1, v2);
        t.addVertexWithUV(x2, y2, 0, u2, v2);
        t.addVertexWithUV(x2, y1, 0, u2, v1);
        t.addVertexWithUV(x1, y1, 0, u1, v1);
        t.draw();
    }
}
