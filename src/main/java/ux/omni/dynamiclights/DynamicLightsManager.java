/*
 * Tracks which nearby entities emit light and feeds that light into block lighting queries and
 * into shaders. update refreshes tracked sources, drops dead ones and periodically scans for new
 * ones, marking affected blocks dirty so they rebuild. getLightAt answers per-block light, and
 * bindUniforms uploads up to 16 interpolated positions and levels to a shader. All three share one
 * static map keyed by entity id.
 */
package ux.omni.dynamiclights;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.IItemHolding;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL41;

public class DynamicLightsManager {
    /**
     * Iteration over ConcurrentHashMap values tolerates the removals that update makes inside its
     * own loop.
     */
    private static final Map<Integer, DynamicLightSource> lightSources = new ConcurrentHashMap<>();
    private static final Minecraft mc = Minecraft.getMinecraft();

    private static final int MAX_LIGHTS = 16;
    private static final int SCAN_RADIUS = 32;

    /**
     * Counts update calls, not game ticks.
     */
    private static int tickCounter = 0;

    public static void update() {
        if (mc.currentWorld == null || mc.thePlayer == null) {
            lightSources.clear();
            return;
        }

        tickCounter++;

        // 1. Update existing light sources
        for (DynamicLightSource source : lightSources.values()) {
            int currentLevel = getEntityLightLevel(source.entity);
            // This branch leaves lightLevel at its old value, so the dirty box still covers the
            // area the light last reached and that area is redrawn without it.
            if (source.isRemoved() || source.entity.world != mc.currentWorld || currentLevel <= 0) {
                lightSources.remove(source.entity.id);
                markBlocksForUpdate(source);
            } else {
                source.lightLevel = currentLevel;
                source.updatePos();

                // 0.01 is a squared distance, so a move of about 0.1 block or any level change
                // triggers a redraw; syncing only after marking lets the box span both the old and
                // the new spot.
                if (source.getDistanceSqFromLastUpdate() > 0.01 || source.lightLevel != source.lastUpdateLightLevel) {
                    markBlocksForUpdate(source);
                    source.syncUpdatePos();
                }
            }
        }

        // 2. Scan for new light sources (throttled to every 10 updates)
        if (tickCounter % 10 == 0) {
            List<Entity> entities = mc.currentWorld.getLoadedEntityList();
            for (Entity entity : entities) {
                if (!lightSources.containsKey(entity.id)) {
                    double dx = entity.x - mc.thePlayer.x;
                    double dy = entity.y - mc.thePlayer.y;
                    double dz = entity.z - mc.thePlayer.z;
                    // 32 squared is 1024, so an entity at offset (20, 5, 25) sums to 1050 and is
                    // skipped.
                    if (dx*dx + dy*dy + dz*dz > SCAN_RADIUS * SCAN_RADIUS) continue;

                    int level = getEntityLightLevel(entity);
                    if (level > 0) {
                        DynamicLightSource newSource = new DynamicLightSource(entity, level);
                        lightSources.put(entity.id, newSource);
                        markBlocksForUpdate(newSource);
                    }
                }
            }
        }
    }

    /**
     * Marks one box that covers both the last-drawn and the current position, widened by the
     * larger of the two levels. For example, last x 5.2 at level 10 and now x 6.8 at level 14 give
     * minX floor(5.2-14) = -9 and maxX ceil(6.8+14) = 21.
     */
    private static void markBlocksForUpdate(DynamicLightSource source) {
        if (mc.renderGlobal == null) return;

        int radius = source.lightLevel;
        int lastRadius = source.lastUpdateLightLevel;

        int minX = (int) Math.floor(Math.min(source.x, source.lastUpdateX) - Math.max(radius, lastRadius));
        int minY = (int) Math.floor(Math.min(source.y, source.lastUpdateY) - Math.max(radius, lastRadius));
        int minZ = (int) Math.floor(Math.min(source.z, source.lastUpdateZ) - Math.max(radius, lastRadius));
        int maxX = (int) Math.ceil(Math.max(source.x, source.lastUpdateX) + Math.max(radius, lastRadius));
        int maxY = (int) Math.ceil(Math.max(source.y, source.lastUpdateY) + Math.max(radius, lastRadius));
        int maxZ = (int) Math.ceil(Math.max(source.z, source.lastUpdateZ) + Math.max(radius, lastRadius));

        mc.renderGlobal.setBlocksDirty(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Takes the strongest linear falloff at the block centre, reaching zero at a distance equal to
     * the level. For example, level 10 at distance 4 gives 10*(1-0.4) = 6, while distance 9.5
     * gives 0.5, truncated to 0.
     */
    public static int getLightAt(int x, int y, int z) {
        int maxLight = 0;
        for (DynamicLightSource source : lightSources.values()) {
            double dx = (x + 0.5) - source.x;
            double dy = (y + 0.5) - source.y;
            double dz = (z + 0.5) - source.z;
            double distSq = dx * dx + dy * dy + dz * dz;
            double radiusSq = source.lightLevel * source.lightLevel;

            if (distSq < radiusSq) {
                double dist = Math.sqrt(distSq);
                int light = (int) (source.lightLevel * (1.0 - dist / source.lightLevel));
                if (light > maxLight) maxLight = light;
            }
        }
        return maxLight;
    }

    private static final FloatBuffer posBuffer = BufferUtils.createFloatBuffer(MAX_LIGHTS * 3);
    private static final FloatBuffer levelBuffer = BufferUtils.createFloatBuffer(MAX_LIGHTS);

    public static void bindUniforms(Shader shader) {
        if (shader == null || !shader.isEnabled() || mc.activeCamera == null) return;

        // With more than 16 sources, only the first 16 in map iteration order are sent.
        List<DynamicLightSource> sources = new ArrayList<>(lightSources.values());
        int count = Math.min(sources.size(), MAX_LIGHTS);
        float pt = mc.timer.partialTicks;

        posBuffer.clear();
        levelBuffer.clear();

        for (int i = 0; i < count; i++) {
            DynamicLightSource s = sources.get(i);
            // Interpolating from the previous-tick position by partialTicks moves lights smoothly
            // between ticks; it uses the same half-height lift as updatePos.
            double x = s.entity.xo + (s.entity.x - s.entity.xo) * pt;
            double y = s.entity.yo + (s.entity.y - s.entity.yo) * pt + s.entity.bbHeight / 2.0;
            double z = s.entity.zo + (s.entity.z - s.entity.zo) * pt;

            posBuffer.put((float) x).put((float) y).put((float) z);
            levelBuffer.put(s.lightLevel);
        }

        // Flipping sets the limit to what was written, and LWJGL takes the uniform array length
        // from the remaining elements.
        posBuffer.flip();
        levelBuffer.flip();

        int posLoc = shader.getUniform("u_DynamicLightPositions");
        int levelLoc = shader.getUniform("u_DynamicLightLevels");
        int countLoc = shader.getUniform("u_DynamicLightCount");

        // A negative location means the shader has no such uniform, so the call is skipped.
        if (countLoc >= 0) GL41.glUniform1i(countLoc, count);
        if (posLoc >= 0) GL41.glUniform3fv(posLoc, posBuffer);
        if (levelLoc >= 0) GL41.glUniform1fv(levelLoc, levelBuffer);
    }

    /**
     * Takes the maximum of: a player's selected item and helmet, another entity's held item, a
     * dropped item's stack, and 15 while burning. For example, a player holding a torch (14) while
     * on fire gets 15.
     */
    private static int getEntityLightLevel(Entity entity) {
        int maxLight = 0;

        // 1. Check held items
        if (entity instanceof Player p) {
            maxLight = Math.max(maxLight, LightConfig.getLightLevel(p.inventory.getCurrentItem()));

            ItemStack helmet = p.getItemInArmorSlot(HumanArmorShape.HEAD);
            if (helmet != null) maxLight = Math.max(maxLight, LightConfig.getLightLevel(helmet));
        } else if (entity instanceof IItemHolding holder) {
            maxLight = Math.max(maxLight, LightConfig.getLightLevel(holder.getHeldItem()));
        }

        // 2. Check dropped EntityItem
        if (entity instanceof EntityItem ei) {
            maxLight = Math.max(maxLight, LightConfig.getLightLevel(ei.item));
        }

        // 3. Check burning state
        if (entity.remainingFireTicks > 0) {
            maxLight = Math.max(maxLight, 15);
        }

        return maxLight;
    }
}
