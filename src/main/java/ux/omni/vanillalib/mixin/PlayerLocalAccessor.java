/*
 * Exposes PlayerLocal's private mc field and its addToSendHistory method, so the chat mixins can
 * reach the client instance and record sent lines in chat history.
 */
package ux.omni.vanillalib.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(PlayerLocal.class)
public interface PlayerLocalAccessor {

    @Accessor("mc")
    Minecraft getMinecraftInstance();

    @Invoker("addToSendHistory")
    void callAddToSendHistory(String s);
}
