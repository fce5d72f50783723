package ux.omni.mapa.client.ui.screens.map;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.render.renderer.GLRenderer;

import org.lwjgl.opengl.GL11;

import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.core.data.MPCoord;

/**
 * A window onto the map: a canvas on screen showing map units (8 per block) around a centre,
 * zoom screen units per map unit, turned by the context's rotation about the canvas centre.
 */
public class MapViewport {
    private final MapContext ctx = new MapContext();

    public void initViewport(int x, int y, int w, int h) {
        ctx.canvasX = x;
        ctx.canvasY = y;
        ctx.canvasW = w;
        ctx.canvasH = h;
    }

    public void setZoom(float zoom) {
        // Every zoom change is clamped to MapConfig's range.
        ctx.zoom = Math.max(MapConfig.MIN_ZOOM, Math.min(MapConfig.MAX_ZOOM, zoom));
    }

    /** Centres the canvas on a block position. */
    public void centerOn(float blockX, float blockZ) {
        // scroll is the canvas centre, in map units.
        ctx.scrollX = blockX * 8;
        ctx.scrollY = blockZ * 8;
    }

    /** Moves the map with a drag of (dx, dy) screen units (no rotation). */
    public void pan(int dx, int dy) {
        // Dividing by zoom turns screen units into map units. A drag to the right moves the centre
        // left, so the map follows the mouse.
        ctx.scrollX -= dx / ctx.zoom;
        ctx.scrollY -= dy / ctx.zoom;
    }

    /** The block x under a screen x (no rotation). */
    public double blockX(int screenX) {
        // For a canvas at 0 with width 400, zoom 2 and scrollX 80, screen x 300 gives ((300 - 200)
        // / 2 + 80) / 8 = 16.25.
        return ((screenX - ctx.canvasX - ctx.canvasW / 2.0) / ctx.zoom + ctx.scrollX) / 8;
    }

    public double blockZ(int screenY) {
        return ((screenY - ctx.canvasY - ctx.canvasH / 2.0) / ctx.zoom + ctx.scrollY) / 8;
    }

    /**
     * Clips to the canvas and sets the transform from map units to the screen; end() undoes both.
     */
    public void begin(UIScaleInfo scaleInfo) {
        float s = scaleInfo.scale;
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // GL scissor works in real pixels from the bottom-left, so y is flipped with the scaled
        // height before scaling.
        GL11.glScissor((int) (ctx.canvasX * s), (int) ((scaleInfo.height - ctx.canvasY - ctx.canvasH) * s),
                (int) (ctx.canvasW * s), (int) (ctx.canvasH * s));
        GLRenderer.pushFrame();
        // Applied to points from the last step back: subtract scroll, scale, rotate, then move to
        // the canvas centre.
        GLRenderer.modelM4f()
                .translate(ctx.canvasX + ctx.canvasW / 2.0f, ctx.canvasY + ctx.canvasH / 2.0f, 0)
                .rotate(ctx.rotation, 0, 0, 1)
                .scale(ctx.zoom, ctx.zoom, 1)
                .translate(-ctx.scrollX, -ctx.scrollY, 0);
    }

    public void end() {
        // Must pair with begin: it pops the frame pushed there.
        GLRenderer.popFrame();
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    public MapContext getContext() {
        return ctx;
    }

    /**
     * Keys (MPCoord.key) of the regions the canvas shows; when turned, of every region within
     * the canvas's half diagonal.
     */
    public Set<Long> computeVisibleRegions() {
        double halfW = ctx.canvasW / 2.0 / ctx.zoom / 8, halfH = ctx.canvasH / 2.0 / ctx.zoom / 8;
        // When turned, the half diagonal each way covers the canvas at any angle.
        if (ctx.rotation != 0) halfW = halfH = Math.hypot(halfW, halfH);
        double cx = ctx.scrollX / 8, cz = ctx.scrollY / 8;
        Set<Long> keys = new HashSet<>();
        // floor puts negative coordinates into region -1, not region 0.
        for (int rx = (int) Math.floor((cx - halfW) / 512); rx <= (int) Math.floor((cx + halfW) / 512); rx++) {
            for (int rz = (int) Math.floor((cz - halfH) / 512); rz <= (int) Math.floor((cz + halfH) / 512); rz++) {
                keys.add(MPCoord.from(rx, rz).key());
            }
        }
        return keys;
    }
}
