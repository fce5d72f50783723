// Stand-in for the game's command library (written from the mods' callers): a tree of literal
// and argument nodes that parses a command line, runs it and suggests completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilderLiteral;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true);

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Adds a top-level command; a name registered before gets the new children merged in. */
    public void register(ArgumentBuilderLiteral<S> command) {
        root.addChild(command.build());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        CommandContext<S> context = parse.getContext();
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            }
            throw new CommandSyntaxException(context.getNodes().isEmpty() ? "Unknown command" : "Incorrect argument for command", reader);
        }
        if (context.getCommand() == null) {
            // Brigadier throws Unknown command whenever parsing ends on a node without a command;
            // this stub reports Incomplete command once any node was parsed.
            throw new CommandSyntaxException(context.getNodes().isEmpty() ? "Unknown command" : "Incomplete command", reader);
        }
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    /** Parses from the reader's cursor; positions still count from the start of its text. */
    public ParseResults<S> parse(StringReader command, S source) {
        return parseNodes(root, new StringReader(command), new CommandContext<>(source, command.getCursor()));
    }

    /** Tries every usable child at the cursor and keeps the result that read furthest. */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> context) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(context.getSource())) {
                continue;
            }
            CommandContext<S> childContext = context.copy();
            StringReader reader = new StringReader(original);
            try {
                if (!child.parse(reader, childContext)) {
                    continue;
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            ParseResults<S> result;
            if (reader.canRead(2) && !child.getChildren().isEmpty()) {
                reader.skip();
                result = parseNodes(child, reader, childContext);
            } else {
                result = new ParseResults<>(childContext, reader, Map.of());
            }
            // Brigadier ranks candidates by whether all input was read, then by having no errors;
            // this stub ranks by how far the cursor got, and on a tie keeps the earlier child.
            if (best == null || isBetter(result, best)) {
                best = result;
            }
        }
        return best != null ? best : new ParseResults<>(context, original, errors);
    }

    private static boolean isBetter(ParseResults<?> a, ParseResults<?> b) {
        int read = Integer.compare(a.getReader().getCursor(), b.getReader().getCursor());
        return read > 0 || read == 0 && a.getExceptions().isEmpty() && !b.getExceptions().isEmpty();
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getReader().getString().length());
    }

    /**
     * Suggests the children of the last node parsed before the word at {@code cursor}: literal
     * names starting with that partial word, and what argument types offer for it.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        CommandContext<S> context = parse.getContext();
        CommandNode<S> parent = root;
        int start = context.getStart();
        for (CommandContext.ParsedNode<S> parsed : context.getNodes()) {
            if (parsed.end() >= cursor) {
                break;
            }
            parent = parsed.node();
            start = parsed.end() + 1;
        }
        String typed = parse.getReader().getString().substring(0, cursor);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(context.getSource())) {
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(typed, start);
            if (child.getType() == null) {
                // Brigadier matches literal names ignoring case; this check is case-sensitive.
                if (child.getName().startsWith(builder.getRemaining())) {
                    builder.suggest(child.getName());
                }
                all.add(builder.build());
            } else {
                all.add(child.getType().listSuggestions(builder));
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(typed, all));
    }
}
