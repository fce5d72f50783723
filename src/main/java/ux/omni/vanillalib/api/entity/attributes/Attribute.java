package ux.omni.vanillalib.api.entity.attributes;

/**
 * A kind of entity attribute and the value every entity starts with. Compared by identity, so each
 * constant is its own key.
 */
public class Attribute {
    /**
     * The value an entity has for this attribute before anything changes it.
     */
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
