/*
 * Registers a client command that searches the player's current block column upward for the first
 * spot with a solid floor and two non-solid blocks above it. It then moves the player there on the
 * client only. It fails with a red message if no spot exists below the world's height, or if there
 * is no player or world.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.Block;
import net.minecraft.core.net.command.CommandSource;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.world.World;

import ux.omni.vanillalib.api.commands.VanillaCommands;

public class TopCommand {
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(VanillaCommands.literal("top")
                .executes(context -> {
                    Minecraft mc = Minecraft.getMinecraft();
                    if (mc.thePlayer != null && mc.currentWorld != null) {
                        World world = mc.currentWorld;
                        double x = mc.thePlayer.x;
                        double z = mc.thePlayer.z;
                        
                        // The scan starts one block above the player's current block, so the spot
                        // the player already stands on is never chosen. For example, a player at
                        // y=64.0 first tests y=65 with the floor at 64.
                        int startY = (int) Math.floor(mc.thePlayer.y);
                        
                        // scan upwards for a solid floor with two non-solid blocks above it
                        for (int y = startY + 1; y < world.getHeightBlocks(); y++) {
                            // Math.floor before the cast maps x=-0.5 to block -1; a plain
                            // truncating cast would give 0 and test the wrong column.
                            int blockX = (int) Math.floor(x);
                            int blockZ = (int) Math.floor(z);
                            
                            // A null block counts as non-solid for feet and head, but the floor
                            // must be a non-null solid block.
                            Block floor = world.getBlock(blockX, y - 1, blockZ);
                            Block feet = world.getBlock(blockX, y, blockZ);
                            Block head = world.getBlock(blockX, y + 1, blockZ);
                            
                            if (floor != null && floor.solid() && 
                                (feet == null || !feet.solid()) && 
                                (head == null || !head.solid())) {
                                
                                // The fractional x and z and the rotation are kept; the integer y
                                // puts the feet on top of the floor block.
                                mc.thePlayer.absMoveTo(x, y, z, mc.thePlayer.yRot, mc.thePlayer.xRot);
                                context.getSource().sendMessage("\u00a7a[VanillaLib]\u00a7r Client-side teleported to top at Y: " + y);
                                if (mc.isMultiplayerWorld()) {
                                    context.getSource().sendMessage(TextFormatting.YELLOW + "[VanillaLib] Warning: This is a client-side teleport. The server will likely correct your position.");
                                }
                                return 1;
                            }
                        }
                        context.getSource().sendMessage(TextFormatting.RED + "[VanillaLib] Could not find a suitable spot above.");
                        return 0;
                    }
                    context.getSource().sendMessage(TextFormatting.RED + "[VanillaLib] Command only works in-game.");
                    return 0;
                }));
    }
}
