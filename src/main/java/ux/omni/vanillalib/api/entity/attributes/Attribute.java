package ux.omni.vanillalib.api.entity.attributes;

/**
 * A kind of entity attribute: a translation key and the value every entity starts with. Compared by
 * identity, so each constant is its own key.
 */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
