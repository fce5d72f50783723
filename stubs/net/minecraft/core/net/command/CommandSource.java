// Stand-in for the game's CommandSource (written from the mods' callers): who runs a command and
// where its replies go.
package net.minecraft.core.net.command;

import net.minecraft.core.entity.player.Player;

public interface CommandSource {
    void sendMessage(String message);

    void sendTranslatableMessage(String key, Object... args);

    /** The player running the command, null when none (a console). */
    Player getSender();

    boolean hasAdmin();
}
