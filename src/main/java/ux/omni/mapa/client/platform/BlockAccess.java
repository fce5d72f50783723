package ux.omni.mapa.client.platform;

import java.util.EnumMap;
import java.util.Map;

/**
 * The game's blocks as the map sees them: colours, fluids, solidity, and a few blocks known by
 * role. The platform sets one instance at start.
 */
public abstract class BlockAccess {
    public enum BlockIdentifier { GLASS, GRASS, SNOW }

    /**
     * Null until the platform calls set(); get() returns null before that.
     */
    private static BlockAccess instance;
    private final Map<BlockIdentifier, Integer> identifiers = new EnumMap<>(BlockIdentifier.class);

    public static void set(BlockAccess access) {
        instance = access;
    }

    public static BlockAccess get() {
        return instance;
    }

    public void registerBlockIdentifier(BlockIdentifier identifier, int id) {
        identifiers.put(identifier, id);
    }

    /**
     * False for an identifier never registered. Registering it again replaces the id.
     */
    public boolean isBlock(int id, BlockIdentifier identifier) {
        Integer known = identifiers.get(identifier);
        // known is unboxed here, so the ids are compared by value, not by reference.
        return known != null && known == id;
    }

    /** ARGB colour of the block with this id and metadata. */
    public abstract int getColor(int id, int meta);

    public abstract boolean isFluid(int id);

    public abstract boolean blocksMovement(int id);
}
