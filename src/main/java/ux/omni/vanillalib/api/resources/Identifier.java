package ux.omni.vanillalib.api.resources;

/**
 * A namespaced id such as "minecraft:mob/char.png". Only lower-case letters, digits and _ . - are
 * allowed (and / in the path); anything else throws IllegalArgumentException.
 */
public record Identifier(String namespace, String path) {
    public Identifier {
        // Both parts must be non-empty, because of the + quantifier. A colon in either part fails,
        // so "a:b:c" passed to of(String) throws on the path "b:c".
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
        }
    }

    public static Identifier of(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /**
     * Parses "namespace:path"; without a colon the namespace is minecraft.
     */
    public static Identifier of(String id) {
        int colon = id.indexOf(':');
        // Splits at the first colon, so "mapa:icons/x.png" gives namespace mapa and path
        // icons/x.png. A leading colon leaves an empty namespace, which the check rejects.
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
