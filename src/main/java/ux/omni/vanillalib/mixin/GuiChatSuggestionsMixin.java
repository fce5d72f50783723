/*
 * Adds client command completions to chat suggestions. After getCompletionSuggestionsReal returns,
 * any input that starts with a slash is parsed again by the shared client dispatcher, using a
 * fresh source for the running client. Its suggestions are merged with the game's when the game
 * produced a future, or used alone when it returned null. Input without a slash, or a null client
 * dispatcher, leaves the game's result untouched.
 */
package ux.omni.vanillalib.mixin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.chat.GuiElementChatSuggestions;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.core.net.command.CommandSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ux.omni.vanillalib.VanillaLib;

@Mixin(value = GuiElementChatSuggestions.class, remap = false)
public abstract class GuiChatSuggestionsMixin {

    @Shadow private Minecraft mc;

    @Inject(method = "getCompletionSuggestionsReal", at = @At("RETURN"), cancellable = true)
    private <S> void vanillalib$getClientCommandSuggestions(S source, ParseResults<S> parse, int cursor,
                                                    CallbackInfoReturnable<CompletableFuture<Suggestions>> cir) {
        String fullInput = parse.getReader().getString();
        if (fullInput.startsWith("/")) {
            CommandDispatcher<CommandSource> clientDispatcher = VanillaLib.CLIENT_COMMAND_DISPATCHER;
            if (clientDispatcher != null) {
                // A new source is built because the method's generic source parameter does not
                // have the CommandSource type the client dispatcher needs.
                ClientCommandSource clientSource = new ClientCommandSource(Minecraft.getMinecraft());
                // The slash is skipped so names match the client dispatcher, while ranges count from
                // the start of the line, as the game's do.
                StringReader reader = new StringReader(fullInput);
                reader.skip();
                ParseResults<CommandSource> clientParseResults = clientDispatcher.parse(reader, clientSource);
                // The one-argument form completes at the end of the input.
                CompletableFuture<Suggestions> clientSuggestions = clientDispatcher.getCompletionSuggestions(clientParseResults);

                if (cir.getReturnValue() != null) {
                    CompletableFuture<Suggestions> originalSuggestions = cir.getReturnValue();
                    // thenCombine completes only when both futures do. merge then joins the two
                    // suggestion sets against the full input line, so both sets' ranges refer to
                    // the same text.
                    cir.setReturnValue(originalSuggestions.thenCombine(clientSuggestions, (s1, s2) -> {
                        List<Suggestions> allSuggestions = new ArrayList<>();
                        allSuggestions.add(s1);
                        allSuggestions.add(s2);
                        return Suggestions.merge(fullInput, allSuggestions);
                    }));
                } else {
                    cir.setReturnValue(clientSuggestions);
                }
            }
        }
    }
}
