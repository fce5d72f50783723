/*
 * Shared Attribute constants, each built from a name key and a number; VanillaAttributesAPI keys
 * its per-entity maps by Attribute, so reusing a constant reaches that entity's existing
 * AttributeInstance.
 */
package ux.omni.vanillalib.api.entity.attributes;

/**
 * Defines a set of standard attributes that can exist on entities.
 */
public class Attributes {
    /**
     * Static final fields, so each Attribute is created once when this class loads.
     */
    public static final Attribute MOVEMENT_SPEED = new Attribute("attribute.name.movement_speed", 0.7);
    public static final Attribute MAX_HEALTH = new Attribute("attribute.name.max_health", 20.0);
    public static final Attribute REACH_DISTANCE = new Attribute("attribute.name.reach_distance", 4.5);
    public static final Attribute MINECART_SPEED = new Attribute("attribute.name.minecart_speed", 0.4);
    public static final Attribute NOCLIP = new Attribute("attribute.name.noclip", 0.0);
    public static final Attribute BLOCK_BREAK_SPEED = new Attribute("attribute.name.block_break_speed", 1.0);
    public static final Attribute FULLBRIGHT = new Attribute("attribute.name.fullbright", 0.0);
}
