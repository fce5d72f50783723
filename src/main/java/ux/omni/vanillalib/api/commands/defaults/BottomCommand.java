/*
 * Registers a client command that moves the local player down to the first spot below them in the
 * same column with solid ground under two non-solid blocks. Only the client's world is checked.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.Block;
import net.minecraft.core.net.command.CommandSource;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.world.World;

import ux.omni.vanillalib.api.commands.VanillaCommands;

public class BottomCommand {
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(VanillaCommands.literal("bottom")
            .executes(context -> {
                Minecraft mc = Minecraft.getMinecraft();
                if (mc.thePlayer != null && mc.currentWorld != null) {
                    World world = mc.currentWorld;
                    double playerX = mc.thePlayer.x;
                    double playerZ = mc.thePlayer.z;
                    double originalY = mc.thePlayer.y;
                    
                    // Example: at y 64.7, startY is 64 and the scan begins at 63, so the level the
                    // player already stands in is never chosen.
                    int startY = (int) Math.floor(originalY);

                    // Scan downwards
                    for (int y = startY - 1; y >= 0; y--) {
                        // Math.floor maps negative coordinates to the block that contains them.
                        // For example, -0.5 gives -1, where a plain int cast would give 0.
                        int blockX = (int) Math.floor(playerX);
                        int blockZ = (int) Math.floor(playerZ);
                        
                        // Space to stand needs: 1. Solid ground below, 2. Air at current pos, 3. Air at pos+1
                        Block blockBelow = world.getBlock(blockX, y - 1, blockZ);
                        Block blockAt = world.getBlock(blockX, y, blockZ);
                        Block blockAbove = world.getBlock(blockX, y + 1, blockZ);
                        
                        // A null block counts as non-solid. At the last step, y is 0, so the
                        // ground check reads the block at y -1.
                        if (blockBelow != null && blockBelow.solid() && (blockAt == null || !blockAt.solid()) && (blockAbove == null || !blockAbove.solid())) {
                            // Found a spot
                            mc.thePlayer.absMoveTo(playerX, y, playerZ, mc.thePlayer.yRot, mc.thePlayer.xRot);
                            context.getSource().sendMessage("§a[VanillaLib]§r Client-side teleported to bottom at Y: " + y);
                            // The move is made on the client only, so in a multiplayer world the
                            // player is warned that the server may move them back.
                            if (mc.isMultiplayerWorld()) {
                                context.getSource().sendMessage(TextFormatting.YELLOW + "[VanillaLib] Warning: This is a client-side teleport. The server will likely correct your position.");
                            }
                            return 1;
                        }
                    }
                    
                    // Reaching this line means no level from startY - 1 down to 0 met all three
                    // conditions, so the command returns 0.
                    context.getSource().sendMessage(TextFormatting.RED + "[VanillaLib] Could not find a suitable spot below.");
                    return 0;
                }
                // This line runs when either the player or the world is null.
                context.getSource().sendMessage(TextFormatting.RED + "[VanillaLib] Command only works in-game.");
                return 0;
            })
        );
    }
}
