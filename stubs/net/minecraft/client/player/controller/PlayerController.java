// Stand-in for the game's block interaction controller (written from the mods' callers): mining
// progress on the block being hit, and how far the player reaches.
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;

public class PlayerController {
    protected Minecraft mc;
    /** Progress on the block at destroyX/Y/Z, 0..1; it breaks when it reaches 1. */
    public float destroyProgress;
    public int destroyX, destroyY = -1, destroyZ;

    public PlayerController(Minecraft mc) {
        this.mc = mc;
    }

    /** One tick of hitting a block: solid blocks take 20 ticks, the others one. */
    public void continueDestroyBlock(int x, int y, int z, Side side) {
        Block<?> block = mc.currentWorld.getBlock(x, y, z);
        if (x != destroyX || y != destroyY || z != destroyZ) {
            destroyProgress = 0;
            destroyX = x;
            destroyY = y;
            destroyZ = z;
        }
        // Only solidity counts here, whereas the game scales mining by block hardness and the held
        // tool.
        float mineStrength = block.solid() ? 0.05F : 1.0F;
        destroyProgress += mineStrength;
        if (destroyProgress >= 1.0F) {
            mc.currentWorld.setBlock(x, y, z, 0);
            destroyProgress = 0;
        }
    }

    public float getBlockReachDistance() {
        return 4.0F;
    }
}
