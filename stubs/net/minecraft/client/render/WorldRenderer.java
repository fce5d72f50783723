// Stand-in for the game's world renderer (written from the mods' callers): areas marked dirty grow
// one box; each update "rebuilds" the part of it within 32 blocks of the player by reading its light
// through a LightingCache, as building chunk meshes would.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

public class WorldRenderer {
    private final Minecraft mc;
    /** The box marked dirty since the last rebuild began (kept after the rebuild, for reading). */
    public int dirtyMinX, dirtyMinY, dirtyMinZ, dirtyMaxX, dirtyMaxY, dirtyMaxZ;
    /** Whether the box waits for a rebuild. */
    public boolean dirty;
    public int rebuilds;
    /** Light index of every block of the last rebuilt box, [x][y][z] from rebuiltMin. */
    public byte[][][] rebuiltLight;
    public int rebuiltMinX, rebuiltMinY, rebuiltMinZ;

    public WorldRenderer(Minecraft mc) {
        this.mc = mc;
    }

    public void setBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (!dirty) {
            dirtyMinX = minX;
            dirtyMinY = minY;
            dirtyMinZ = minZ;
            dirtyMaxX = maxX;
            dirtyMaxY = maxY;
            dirtyMaxZ = maxZ;
            dirty = true;
            return;
        }
        dirtyMinX = Math.min(dirtyMinX, minX);
        dirtyMinY = Math.min(dirtyMinY, minY);
        dirtyMinZ = Math.min(dirtyMinZ, minZ);
        dirtyMaxX = Math.max(dirtyMaxX, maxX);
        dirtyMaxY = Math.max(dirtyMaxY, maxY);
        dirtyMaxZ = Math.max(dirtyMaxZ, maxZ);
    }

    public void updateRenderer() {
        if (!dirty) return;
        dirty = false;
        int px = (int) Math.floor(mc.thePlayer.x), py = (int) Math.floor(mc.thePlayer.y), pz = (int) Math.floor(mc.thePlayer.z);
        rebuiltMinX = Math.max(dirtyMinX, px - 32);
        rebuiltMinY = Math.max(dirtyMinY, Math.max(py - 32, 0));
        rebuiltMinZ = Math.max(dirtyMinZ, pz - 32);
        int maxX = Math.min(dirtyMaxX, px + 32), maxY = Math.min(dirtyMaxY, Math.min(py + 32, mc.currentWorld.getHeightBlocks() - 1));
        int maxZ = Math.min(dirtyMaxZ, pz + 32);
        LightingCache cache = new LightingCache(mc.currentWorld, rebuiltMinX, rebuiltMinY, rebuiltMinZ);
        rebuiltLight = new byte[Math.max(0, maxX - rebuiltMinX + 1)][Math.max(0, maxY - rebuiltMinY + 1)][Math.max(0, maxZ - rebuiltMinZ + 1)];
        for (int x = 0; x < rebuiltLight.length; x++) {
            for (int y = 0; y < rebuiltLight[x].length; y++) {
                for (int z = 0; z < rebuiltLight[x][y].length; z++) {
                    rebuiltLight[x][y][z] = cache.getLightIndex(x, y, z);
                }
            }
        }
        rebuilds++;
    }
}
