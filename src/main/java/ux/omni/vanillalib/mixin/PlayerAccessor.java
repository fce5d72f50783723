/*
 * Exposes Player's messageHistory field through a generated getter, used by casting a Player to
 * this interface.
 */
package ux.omni.vanillalib.mixin;

import java.util.List;

import net.minecraft.core.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Player.class)
public interface PlayerAccessor {

    @Accessor("messageHistory")
    List<String> getMessageHistory();
}
