// Stand-in for the game's ArgumentTypeEntity (written from the mods' callers): an entity selector
// argument, @e (every entity), @p (the player nearest the source), @s (the source's own player) or
// a player's name, resolved in the source player's world.
package net.minecraft.core.net.command.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.net.command.CommandSource;

public class ArgumentTypeEntity implements ArgumentType<ArgumentTypeEntity.Selector> {
    public static ArgumentTypeEntity entities() {
        return new ArgumentTypeEntity();
    }

    /** The entities the named argument selects; fails when it selects none. */
    public static List<Entity> getEntities(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Selector.class).get(context.getSource());
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String selector = "@" + (reader.canRead() ? reader.read() : "");
            if (!getExamples().contains(selector)) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Unknown selector '" + selector + "'", reader);
            }
            return new Selector(selector);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw new CommandSyntaxException("Expected a selector or a player name", reader);
        return new Selector(name);
    }

    @Override
    public Collection<String> getExamples() {
        return List.of("@e", "@p", "@s");
    }

    /** A parsed selector or player name, resolved when the command runs. */
    public record Selector(String selector) {
        public List<Entity> get(CommandSource source) throws CommandSyntaxException {
            Player sender = source.getSender();
            List<Entity> found = new ArrayList<>();
            if (selector.equals("@s")) {
                if (sender != null) found.add(sender);
            } else if (sender != null && sender.world != null) {
                for (Entity e : sender.world.getLoadedEntityList()) {
                    if (selector.equals("@e") || selector.equals("@p") && e instanceof Player
                            || e instanceof Player p && selector.equals(p.username)) found.add(e);
                }
                if (selector.equals("@p") && !found.isEmpty()) {
                    found = List.of(found.stream().min(Comparator.comparingDouble(e -> distanceSq(e, sender))).get());
                }
            }
            if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
            return found;
        }

        private static double distanceSq(Entity a, Entity b) {
            double dx = a.x - b.x, dy = a.y - b.y, dz = a.z - b.z;
            return dx * dx + dy * dy + dz * dz;
        }
    }
}
