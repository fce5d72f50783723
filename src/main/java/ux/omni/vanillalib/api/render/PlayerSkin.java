/*
 * A skin texture identifier paired with whether the model is wide or slim.
 */
package ux.omni.vanillalib.api.render;

import ux.omni.vanillalib.api.resources.Identifier;

public record PlayerSkin(Identifier texture, ModelType modelType) {
    public enum ModelType { WIDE, SLIM }
}
