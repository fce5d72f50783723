package ux.omni.vanillalib.api.entity;

import java.util.function.Function;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

import ux.omni.vanillalib.api.resources.Identifier;

/**
 * Represents a type of entity that can exist in the world, with an identifier.
 *
 * @param <T> The concrete type of the entity.
 */
public class EntityType<T extends Entity> {
    /**
     * Called once per create(); whether it returns a new instance each time depends on the
     * supplied function.
     */
    private final Function<World, T> factory;
    private final Identifier id;

    /**
     * Constructs a new EntityType with the specified identifier and entity factory.
     *
     * @param id The identifier for the entity type.
     * @param factory The factory function to create entities.
     */
    public EntityType(Identifier id, Function<World, T> factory) {
        // Neither argument is checked for null; a null factory fails only when create() is called.
        this.id = id;
        this.factory = factory;
    }

    /**
     * Creates a new instance of the entity in the specified world.
     *
     * @param world The world in which the entity will be created.
     * @return A new instance of the entity.
     */
    public T create(World world) {
        return factory.apply(world);
    }

    /**
     * Returns the identifier for this entity type.
     *
     * @return The identifier for this entity type.
     */
    public Identifier getId() {
        return id;
    }

    /**
     * Builder method for creating an EntityType instance.
     * @param id identifier of entity
     * @param factory the factory function creating the entity
     * @return new EntityType instance
     * @param <T> Entity
     */
    public static <T extends Entity> EntityType<T> builder(Identifier id, Function<World, T> factory) {
        // Despite the name, this returns the finished EntityType directly rather than a builder
        // object.
        return new EntityType<>(id, factory);
    }
}
