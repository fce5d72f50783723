/*
 * Declares a boolean flag with a getter and a setter.
 */
package ux.omni.vanillalib.api.entity.player;

public interface IPlayerNoclip {
    boolean vanillalib$isNoclipEnabled();
    void vanillalib$setNoclipEnabled(boolean enabled);
}
