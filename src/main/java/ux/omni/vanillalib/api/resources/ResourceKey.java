package ux.omni.vanillalib.api.resources;

/**
 * A typed key naming an entry of a registry of T.
 */
public record ResourceKey<T>(Identifier location) {
}
