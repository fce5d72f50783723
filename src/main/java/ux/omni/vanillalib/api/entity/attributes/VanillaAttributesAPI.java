package ux.omni.vanillalib.api.entity.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.entity.Entity;

/**
 * Manages all attributes for all entities. This class acts as the central point
 * for retrieving attributes for a specific entity.
 */
public class VanillaAttributesAPI {
    /**
     * Keyed by entity id, so entities sharing an id share attributes. Entries are never removed,
     * and the map is not synchronized, so it is meant for use from a single thread.
     */
    private static final Map<Integer, Map<Attribute, AttributeInstance>> ENTITY_ATTRIBUTES = new HashMap<>();

    /**
     * Gets an attribute instance for a specific entity, creating it if it doesn't exist.
     *
     * @param entity    The entity to get the attribute for.
     * @param attribute The attribute to get.
     * @return The {@link AttributeInstance} for the given entity and attribute.
     */
    public static AttributeInstance get(Entity entity, Attribute attribute) {
        // Any lookup, including a read through getValue, creates and keeps an entry for the
        // entity.
        Map<Attribute, AttributeInstance> entityMap = ENTITY_ATTRIBUTES.computeIfAbsent(entity.id, k -> new HashMap<>());
        // The instance starts at the attribute's default and is then reused for every later call
        // with the same entity and attribute.
        return entityMap.computeIfAbsent(attribute, k -> new AttributeInstance(attribute));
    }

    /**
     * Gets the current value of an attribute for a specific entity.
     *
     * @param entity    The entity to get the attribute value from.
     * @param attribute The attribute to get the value of.
     * @return The current value of the attribute.
     */
    public static double getValue(Entity entity, Attribute attribute) {
        return get(entity, attribute).getValue();
    }

    /**
     * Sets the base value of an attribute for a specific entity.
     *
     * @param entity    The entity to set the attribute value for.
     * @param attribute The attribute to set the value of.
     * @param value     The new base value for the attribute.
     */
    public static void setValue(Entity entity, Attribute attribute, double value) {
        get(entity, attribute).setBaseValue(value);
    }
}
