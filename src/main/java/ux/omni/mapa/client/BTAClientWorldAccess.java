/*
 * Answers the map's questions about the game client's current world, looking it up afresh on every
 * call with nothing cached between calls. When there is no client or no world, each method returns
 * null or an empty list. Game entities become MPEntity snapshots through toEntity. Players and
 * other mobs come from one filter over the loaded entity list, and chunks are handed out inside
 * VirtualChunkWrapper.
 */
package ux.omni.mapa.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;

import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.core.chunk.ChunkWrapper;
import ux.omni.mapa.core.chunk.VirtualChunkWrapper;
import ux.omni.mapa.core.data.MPEntity;

/**
 * The game client's current world for the map.
 */
public class BTAClientWorldAccess extends ClientWorldAccess {

    /**
     * Null when the client or its world is missing; every other method checks for this before
     * touching the world.
     */
    private static World world() {
        Minecraft mc = Minecraft.getMinecraft();
        return mc == null ? null : mc.currentWorld;
    }

    private static MPEntity toEntity(Entity e) {
        // Players are named by username and other entities by their class's simple name.
        String name = e instanceof Player p ? p.username : e.getClass().getSimpleName();
        String texture = e instanceof Mob m ? m.texture : null;
        String skinURL = e instanceof Player p ? p.skinURL : null;
        // Position and yaw are copied at the time of the call, so the snapshot does not follow the
        // entity afterwards.
        return new MPEntity(e.x, e.y, e.z, e.yRot, name, -1, texture, skinURL);
    }

    @Override
    public MPEntity getPlayer() {
        Minecraft mc = Minecraft.getMinecraft();
        return mc == null || mc.thePlayer == null || mc.currentWorld == null ? null : toEntity(mc.thePlayer);
    }

    /** The world's players, or its other mobs. */
    private static List<MPEntity> mobs(boolean players) {
        List<MPEntity> list = new ArrayList<>();
        World world = world();
        if (world == null) return list;
        for (Entity e : world.getLoadedEntityList()) {
            // Entities that are not a Mob are skipped; among mobs, players=true keeps only players
            // and false keeps all the rest.
            if (e instanceof Mob && (e instanceof Player) == players) list.add(toEntity(e));
        }
        return list;
    }

    @Override
    public List<MPEntity> getEntities() {
        return mobs(false);
    }

    @Override
    public List<MPEntity> getPlayers() {
        return mobs(true);
    }

    @Override
    public ChunkWrapper getChunk(int chunkX, int chunkZ) {
        World world = world();
        return world == null ? null : new VirtualChunkWrapper(world.getChunkFromChunkCoords(chunkX, chunkZ));
    }

    @Override
    public WorldInfo getWorldInfo() {
        World world = world();
        if (world == null) return null;
        // Seed and the multiplayer flag choose the world's folder name in MPClient, and the
        // dimension id completes its world key.
        return new WorldInfo(world.getSeed(), world.dimension.id, Minecraft.getMinecraft().isMultiplayerWorld());
    }
}
