// Stand-in for the game's PlayerProfile (written from the mods' callers): a player known to the
// connection.
package net.minecraft.core.net;

import java.util.UUID;

public class PlayerProfile {
    public UUID uuid;
}
