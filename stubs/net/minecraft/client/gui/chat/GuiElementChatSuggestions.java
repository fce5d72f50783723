// Stand-in for the game's command completion list under the chat line (written from the mods'
// callers): completions of the command typed after the slash, kept in `suggestions`.
package net.minecraft.client.gui.chat;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.core.net.command.CommandSource;

public class GuiElementChatSuggestions {
    private Minecraft mc;
    private final ScreenChat screen;
    /** Completions for the current line, null when it is not a command. */
    public Suggestions suggestions;

    public GuiElementChatSuggestions(Minecraft mc, ScreenChat screen) {
        this.mc = mc;
        this.screen = screen;
    }

    public void update() {
        String text = screen.getText();
        if (!text.startsWith("/")) {
            suggestions = null;
            return;
        }
        CommandSource source = new ClientCommandSource(mc);
        StringReader line = new StringReader(text);
        line.skip();
        suggestions = getCompletionSuggestionsReal(source, mc.commandManager.getDispatcher().parse(line, source), text.length()).join();
    }

    /**
     * Completions of the game's commands for a chat line ("/...") parsed past its slash; positions
     * count from the start of the line.
     */
    @SuppressWarnings("unchecked")
    public <S> CompletableFuture<Suggestions> getCompletionSuggestionsReal(S source, ParseResults<S> parse, int cursor) {
        CommandDispatcher<S> dispatcher = (CommandDispatcher<S>) (Object) mc.commandManager.getDispatcher();
        return dispatcher.getCompletionSuggestions(parse, cursor);
    }

    public void render(int x, int y) {
        if (suggestions == null) return;
        for (Suggestion suggestion : suggestions.list()) {
            mc.font.render(suggestion.text(), x, y).call();
            y -= 9;
        }
    }
}
