/*
 * Draws entity markers on the map each frame: nearby mobs as atlas icons or shaded squares, other
 * players as their skin's face and overlay, and the local player as an arrow from the map-icon
 * texture. All distances are measured from the local player, and anything outside a 128-block
 * sphere is skipped. World positions are multiplied by 8 to get map units, and sizes are divided
 * by the zoom so icons keep a steady on-screen size. drawUpright counter-rotates by the map
 * rotation so icons stay upright, while the local marker is turned by its own yaw. The mode passed
 * to setDisplayMode picks which groups appear.
 */
package ux.omni.mapa.client.ui.screens.map;

import java.awt.image.BufferedImage;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texture.TextureBuffered;
import net.minecraft.client.render.texture.TextureDownloaded;

import org.lwjgl.opengl.GL11;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.screens.settings.Settings;
import ux.omni.mapa.core.data.MPEntity;

public class MapStageEntities implements MapStage {

    /**
     * Radius in blocks, tested against the squared 3D distance, so the cut-off is a sphere around
     * the player rather than a square.
     */
    private static final double ENTITY_RENDER_RADIUS = 128;
    /**
     * Number of blocks below the player over which mob shading fades; see getEntityHeightARGB.
     */
    private static final int ENTITY_MAX_DEPTH = 32;

    /**
     * Under the default mode, other players and the local marker are drawn but mobs are not.
     */
    private Settings.EntityDisplayMode displayMode = Settings.EntityDisplayMode.Player;

    public void setDisplayMode(Settings.EntityDisplayMode mode) {
        this.displayMode = mode;
    }

    /**
     * visibleRegions and activeLayer are ignored, so entities are drawn whether or not their
     * regions are loaded.
     */
    @Override
    public void draw(MapContext ctx, Set<Long> visibleRegions, int activeLayer) {
        drawEntities(ctx);
    }

    private void drawEntities(MapContext ctx) {
        // Nothing hides every marker, the local player's included.
        if (displayMode == Settings.EntityDisplayMode.Nothing) return;
        MPEntity localPlayer = ClientWorldAccess.get().getPlayer();
        // Without a local player there is no centre for the distance checks, so nothing is drawn.
        if (localPlayer == null) return;
        double px = localPlayer.x, py = localPlayer.y, pz = localPlayer.z;

        if (displayMode == Settings.EntityDisplayMode.All) {
            for (MPEntity e : ClientWorldAccess.get().getEntities()) {
                double dx = e.x - px, dy = e.y - py, dz = e.z - pz;
                double distSq = dx * dx + dy * dy + dz * dz;
                // Comparing squares avoids a square root; e.g. dx=100, dy=0, dz=90 gives 18100 >
                // 16384, so that entity is skipped.
                if (distSq > ENTITY_RENDER_RADIUS * ENTITY_RENDER_RADIUS) continue;
                int argb = getEntityHeightARGB(e, py);
                renderEntityIcon(ctx, e, argb);
            }
        }

        for (MPEntity p : ClientWorldAccess.get().getPlayers()) {
            // The local player is skipped by name because it gets the arrow marker instead; any
            // other player with the same name is skipped too.
            if (p.name.equals(localPlayer.name)) continue;
            double dx = p.x - px, dy = p.y - py, dz = p.z - pz;
            double distSq = dx * dx + dy * dy + dz * dz;
            if (distSq > ENTITY_RENDER_RADIUS * ENTITY_RENDER_RADIUS) continue;
            renderEntityHead(ctx, p, 0xFFFFFFFF);
        }

        // Drawn last so the local marker sits above every other icon.
        renderMapMarker(ctx, localPlayer);
    }

    /**
     * Entities level with or above the player are white; below, the grey darkens linearly over
     * ENTITY_MAX_DEPTH blocks and stops at 0.3. E.g. 16 blocks below gives 1 - 16/32 = 0.5, shade
     * 127, 0xFF7F7F7F; 30 below gives 0.0625, clamped to 0.3, shade 76.
     */
    private static int getEntityHeightARGB(MPEntity e, double py) {
        double entityHeightDiff = e.y - py;
        double brightness = entityHeightDiff >= 0 ? 1.0
                : Math.max(0.3, 1.0 - (-entityHeightDiff / ENTITY_MAX_DEPTH));
        int shade = (int) (brightness * 255);
        // The same shade in red, green and blue with full alpha makes an opaque grey.
        return 0xFF000000 | (shade << 16) | (shade << 8) | shade;
    }

    private void renderEntityIcon(MapContext ctx, MPEntity e, final int argb) {
        NAPainter p = MPClient.get().getPlatform().painter;
        double x = e.x * 8;
        double z = e.z * 8;
        // 20 map units at zoom 1; dividing by zoom keeps the icon the same size on screen.
        double s = 20 / ctx.zoom;

        int mobsTexId = p.getMinecraftTextureId("/assets/mapa/textures/mobs.png");
        int iconIdx = getMobIconIndex(e);

        if (mobsTexId != -1 && iconIdx != -1) {
            int atlasSize = 512;
            int iconSizeInAtlas = 64;
            // 512 / 64 = 8 icons per row; e.g. index 19 gives u = (19 % 8) * 64 = 192 and v = (19
            // / 8) * 64 = 128.
            int iconsPerRow = atlasSize / iconSizeInAtlas;

            int u = (iconIdx % iconsPerRow) * iconSizeInAtlas;
            int v = (iconIdx / iconsPerRow) * iconSizeInAtlas;

            drawUpright(ctx, x, z, s, 0, () -> {
                p.drawTextureRegionAtlas(mobsTexId, -0.5f, -0.5f, u, v, iconSizeInAtlas, iconSizeInAtlas, atlasSize, atlasSize);
            });
        } else {
            // Fallback when the atlas is not found or the mob has no icon: a black square with a
            // smaller height-shaded square inside, which leaves a dark border.
            drawUpright(ctx, x, z, 3f / ctx.zoom, 0, () -> {
                p.drawRect(-1f, -1f, 1f, 1f, 0xFF000000);
                p.drawRect(-0.7f, -0.7f, 0.7f, 0.7f, argb);
            });
        }
    }

    private int getMobIconIndex(MPEntity e) {
        // Any color value other than -1 is offset from atlas index 10; e.g. color 2 picks index
        // 12.
        if (e.color != -1) return 10 + e.color;

        String texPath = e.texturePath;
        if (texPath == null) return -1;
        String path = texPath.toLowerCase();

        // Order matters: each longer name is tested before the shorter name it contains, so
        // "pigman" and "pigzombie" come before "pig", "ghast_fire" before "ghast", and the wolf
        // variants before "wolf". "pigzombie" is tested before "zombie" for the same reason.
        if (path.contains("butterfly/blue")) return 0;
        if (path.contains("butterfly/orange")) return 1;
        if (path.contains("butterfly/pink")) return 2;
        if (path.contains("butterfly/silver")) return 3;
        if (path.contains("chicken")) return 4;
        if (path.contains("cow")) return 5;
        if (path.contains("creeper")) return 6;
        if (path.contains("deer")) return 7;
        if (path.contains("ghast_fire") || path.contains("ghast/fire")) return 9;
        if (path.contains("ghast")) return 8;
        if (path.contains("pigman")) return 14;
        if (path.contains("pigzombie") || path.contains("pig_zombie")) return 16;
        if (path.contains("pig")) return 15;
        if (path.contains("scorpion")) return 17;
        if (path.contains("sheep")) return 18;
        if (path.contains("skeleton")) return 19;
        if (path.contains("slime")) return 20;
        if (path.contains("snowman")) return 21;
        if (path.contains("spider")) return 22;
        if (path.contains("squid")) return 23;
        if (path.contains("wolf_angry") || path.contains("wolf/angry")) return 25;
        if (path.contains("wolf_tame") || path.contains("wolf/tame")) return 26;
        if (path.contains("wolf")) return 24;
        if (path.contains("zombie")) return 27;

        // No match returns -1, which sends renderEntityIcon to the square fallback.
        return -1;
    }

    private void renderEntityHead(MapContext ctx, MPEntity e, final int argb) {
        Minecraft mc = Minecraft.getMinecraft();
        Texture skin = null;

        // A TextureDownloaded is created and cached on the first lookup of a skin URL, so later
        // frames reuse the same texture.
        if (e.skinURL != null && !e.skinURL.isEmpty()) {
            skin = mc.textureManager.downloadedTextures.get(e.skinURL);
            if (skin == null) {
                skin = new TextureDownloaded(e.skinURL, null);
                mc.textureManager.downloadedTextures.put(e.skinURL, (TextureDownloaded) skin);
            }
        }

        // Without a skin URL, or if no texture came from it, the entity's texture path is loaded,
        // or the default character skin when that path is empty.
        if (skin == null) {
            String texPath = e.texturePath;
            if (texPath == null || texPath.isEmpty()) {
                texPath = "/assets/minecraft/textures/entity/char.png";
            }
            skin = mc.textureManager.loadTexture(texPath);
        }

        // 如果还是为空（可能路径不对），尝试最原始的加载
        if (skin == null) {
            skin = mc.textureManager.loadTexture("/assets/minecraft/textures/entity/char.png");
        }

        // If every load failed, the player is not drawn at all.
        if (skin == null) return;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, skin.id());

        double x = e.x * 8;
        double z = e.z * 8;
        double s = 5 / ctx.zoom;

        // 64×64 is used unless the real image size is known, so the UVs stay correct for other
        // sizes; e.g. a 64×32 skin gives v1 = 8/32 = 0.25.
        float tw = 64, th = 64; // 默认值
        if (skin instanceof TextureBuffered) {
            BufferedImage bufferedImage = ((TextureBuffered) skin).getBufferedImage();
            if (bufferedImage != null) {
                tw = bufferedImage.getWidth();
                th = bufferedImage.getHeight();
            }
        } else if (skin instanceof TextureDownloaded) {
            BufferedImage bufferedImage = ((TextureDownloaded) skin).image;
            if (bufferedImage != null) {
                tw = bufferedImage.getWidth();
                th = bufferedImage.getHeight();
            }
        }

        // The face is the 8×8 pixel square from (8,8) to (16,16); on a 64×64 skin that is UV 0.125
        // to 0.25.
        float u1 = 8 / tw, v1 = 8 / th;
        float u2 = 16 / tw, v2 = 16 / th;

        drawUpright(ctx, x, z, s, 0, () -> {
            MPClient.get().getPlatform().painter.drawTexturedQuad(argb, u1, v1, u2, v2); // Face
        });

        // The overlay square from (40,8) to (48,16) is drawn 10% larger so it covers the face
        // beneath it.
        double s2 = s * 1.1;
        float hu1 = 40 / tw, hv1 = 8 / th;
        float hu2 = 48 / tw, hv2 = 16 / th;

        drawUpright(ctx, x, z, s2, 0, () -> {
            MPClient.get().getPlatform().painter.drawTexturedQuad(argb, hu1, hv1, hu2, hv2); // Helmet
        });
    }

    private void renderMapMarker(MapContext ctx, MPEntity e) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, MPClient.get().getPlatform().painter.getMinecraftTextureId("/misc/mapicons.png"));
        double x = e.x * 8;
        double z = e.z * 8;
        double s = 6.0f / ctx.zoom;
        // The arrow uses the top-left quarter cell; v1 and v2 are swapped, so the image is flipped
        // vertically.
        float u1 = 0.0f, v1 = 0.25f;
        float u2 = 0.25f, v2 = 0.00f;
        // The rotate call takes radians, so the yaw in degrees is converted first.
        float playerRotation = (float) Math.toRadians(e.yaw);
        drawPlayerMarker(ctx, x, z, s, playerRotation, () -> {
            MPClient.get().getPlatform().painter.drawTexturedQuad(u1, v1, u2, v2);
        });
    }

    /**
     * Translate, then rotate, then scale, so the marker turns and scales about the player's own
     * position; the push and pop keep these changes out of later drawing.
     */
    private void drawPlayerMarker(MapContext ctx, double worldX, double worldZ, double scale, float yawRad, Runnable draw) {
        GLRenderer.pushFrame();
        GLRenderer.modelM4f().translate((float) worldX, (float) worldZ, 0);
        GLRenderer.modelM4f().rotate(yawRad, 0, 0, 1);
        GLRenderer.modelM4f().scale((float) scale, (float) scale, 1);
        draw.run();
        GLRenderer.popFrame();
    }

    /**
     * Rotating by -ctx.rotation cancels the map's rotation; the extra yaw is in degrees and is
     * skipped at 0, which every caller passes.
     */
    private void drawUpright(MapContext ctx, double worldX, double worldZ, double scale, float yawDeg, Runnable draw) {
        GLRenderer.pushFrame();
        GLRenderer.modelM4f().translate((float) worldX, (float) worldZ, 0);
        GLRenderer.modelM4f().rotate(-ctx.rotation, 0, 0, 1);
        if (yawDeg != 0) GLRenderer.modelM4f().rotate((float) Math.toRadians(yawDeg), 0, 0, 1);
        GLRenderer.modelM4f().scale((float) scale, (float) scale, 1);
        draw.run();
        GLRenderer.popFrame();
    }
}
