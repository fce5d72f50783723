// Stand-in for the game's command library (written from the mods' callers): the source, the
// parsed nodes and the argument values a command runs with.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
    /** A node read from the input, up to (not including) {@code end}. */
    public record ParsedNode<S>(CommandNode<S> node, int end) {}

    private final S source;
    /** Where parsing began in the input. */
    private final int start;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private final List<ParsedNode<S>> nodes = new ArrayList<>();
    private Command<S> command;

    public CommandContext(S source, int start) {
        this.source = source;
        this.start = start;
    }

    public CommandContext<S> copy() {
        CommandContext<S> copy = new CommandContext<>(source, start);
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.command = command;
        return copy;
    }

    public S getSource() {
        return source;
    }

    public int getStart() {
        return start;
    }

    /** The command of the last parsed node, null when that node has none. */
    public Command<S> getCommand() {
        return command;
    }

    public List<ParsedNode<S>> getNodes() {
        return nodes;
    }

    public void addNode(CommandNode<S> node, int end) {
        nodes.add(new ParsedNode<>(node, end));
        command = node.getCommand();
    }

    public void putArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        // Primitive classes such as int.class always fail here, while Brigadier maps them to their
        // wrapper types first.
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("No argument '" + name + "' of type " + clazz.getSimpleName() + " on this command");
        }
        return clazz.cast(value);
    }
}
