package ux.omni.vanillalib.api.entity.attributes;

/**
 * Represents an instance of an attribute, holding its state and value.
 */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    /**
     * Constructs a new AttributeInstance for the given attribute.
     *
     * @param attribute The attribute to create an instance of.
     */
    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        // The default is read once here; later changes to the attribute's default do not reach
        // existing instances.
        this.baseValue = attribute.getDefaultValue(); // Start with default value.
    }

    // The value is just the base value.
    public double getValue() {
        return baseValue;
    }

    public void setBaseValue(double value) {
        this.baseValue = value;
    }
}
