package ux.omni.vanillalib.api.core.component;

import java.util.function.Supplier;

/**
 * Represents a type of data component that can be associated with items or entities.
 * This interface is generic to allow for different types of data.
 *
 * @param <T> The type of the data that this component holds.
 */
public interface DataComponentType<T> {
    /**
     * Gets the default value for this data component type.
     *
     * @return The default value, or null if no default is applicable.
     */
    T defaultValue();

    /**
     * Creates a new builder for a {@link DataComponentType}.
     *
     * @param <T> The type of the data that the component will hold.
     * @return A new {@link Builder} instance.
     */
    static <T> Builder<T> builder() {
        // Each call gives a fresh builder; a type built without a default value reports null.
        return new Builder<>();
    }

    /**
     * A builder for creating {@link DataComponentType} instances.
     *
     * @param <T> The type of the data that the component will hold.
     */
    class Builder<T> {
        private Supplier<T> defaultValue;

        /**
         * Sets the default value for the component.
         *
         * @param value The default value.
         * @return This builder instance.
         */
        public Builder<T> defaultValue(T value) {
            // The value is captured once, so every call to defaultValue() on the built type
            // returns that same object, not a copy.
            this.defaultValue = () -> value;
            return this;
        }

        /**
         * Builds the {@link DataComponentType}.
         *
         * @return A new {@link DataComponentType} instance.
         */
        public DataComponentType<T> build() {
            return new DataComponentType<T>() {
                @Override
                public T defaultValue() {
                    // Types are compared by identity, since this anonymous class does not override
                    // equals or hashCode; two builds with equal defaults are different keys.
                    return defaultValue != null ? defaultValue.get() : null;
                }
            };
        }
    }
}
