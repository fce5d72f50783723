/*
 * Sends the client command source's chat output to the in-game HUD. Both sendMessage injections
 * run at the head and always cancel, so the original bodies never run; when no HUD exists, the
 * message is dropped. The player form prefixes the sender's name in angle brackets.
 * sendTranslatableMessage writes a translated line formatted in gray.
 */
package ux.omni.vanillalib.mixin;

import java.text.MessageFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.CommandSource;
import net.minecraft.core.net.command.TextFormatting;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientCommandSource.class, remap = false)
public abstract class ClientCommandSourceMixin implements CommandSource {

    @Shadow private Minecraft mc;

    @Inject(method = "sendMessage(Ljava/lang/String;)V", at = @At("HEAD"), cancellable = true)
    public void vanillalib$sendMessage(String message, CallbackInfo ci) {
        if (mc.hudIngame != null) {
            mc.hudIngame.addChatMessage(message);
        }
        // Cancelling happens even without a HUD, so the original method is skipped in every case.
        ci.cancel();
    }

    @Inject(method = "sendMessage(Lnet/minecraft/core/entity/player/Player;Ljava/lang/String;)V", at = @At("HEAD"), cancellable = true)
    public void vanillalib$sendMessage(Player player, String message, CallbackInfo ci) {
        if (mc.hudIngame != null) {
            // A username u and message hi appear as <u> hi.
            mc.hudIngame.addChatMessage("<" + player.username + "> " + message);
        }
        ci.cancel();
    }

    /**
     * key is a translation key whose text is a MessageFormat pattern: args fill {0}, {1}, and a
     * malformed pattern throws IllegalArgumentException.
     */
    public void sendTranslatableMessage(String key, Object... args) {
        if (mc.hudIngame != null) {
            // translateKey supplies the pattern and MessageFormat fills it, so a pattern "Set {0}"
            // with args 5 gives "Set 5".
            String formattedMessage = MessageFormat.format(I18n.getInstance().translateKey(key), args);
            mc.hudIngame.addChatMessage(TextFormatting.Base.GRAY + formattedMessage);
        }
    }
}
