// Stand-in for the game's mob renderer (written from the mods' callers): binds a texture by path and
// draws the mob as a box through the tessellator.
package net.minecraft.client.render.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.entity.Entity;

public class MobRenderer<T extends Entity> {
    public final float shadowRadius;
    /** Path of the texture bound last, and the brightness of the last model drawn. */
    public String boundTexture;
    public float brightness;

    public MobRenderer(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    protected void bindTexture(String path) {
        Minecraft.getMinecraft().textureManager.loadTexture(path).bind();
        boundTexture = path;
    }

    /**
     * The four side faces of a box shadowRadius wide and bbHeight tall, at x y z from the view, shaded
     * as the entity is lit (then the colour goes back to white).
     */
    protected void renderModel(T entity, double x, double y, double z) {
        double r = shadowRadius, h = entity.bbHeight;
        TessellatorGeneral t = GLRenderer.getTessellator();
        t.startDrawingQuads();
        brightness = entity.calcBrightness();
        int shade = (int) (brightness * 255);
        t.setColor4i(shade, shade, shade, 255);
        double[][] corners = {{-r, -r}, {r, -r}, {r, r}, {-r, r}, {-r, -r}};
        for (int i = 0; i < 4; i++) {
            double[] a = corners[i], b = corners[i + 1];
            t.addVertexWithUV(x + a[0], y, z + a[1], 0, 1);
            t.addVertexWithUV(x + a[0], y + h, z + a[1], 0, 0);
            t.addVertexWithUV(x + b[0], y + h, z + b[1], 1, 0);
            t.addVertexWithUV(x + b[0], y, z + b[1], 1, 1);
        }
        t.draw();
        t.setColor4i(255, 255, 255, 255);
    }
}
