// Stand-in for the game's player renderer (written from the mods' callers): a player is drawn with
// the default player texture.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.player.Player;

public class MobRendererPlayer extends MobRenderer<Player> {
    public static final String DEFAULT_TEXTURE = "/assets/minecraft/textures/entity/char.png";

    public MobRendererPlayer() {
        super(0.5f);
    }

    public void render(Player player, double x, double y, double z) {
        loadEntityTexture(player);
        renderModel(player, x, y, z);
    }

    protected void loadEntityTexture(Player player) {
        bindTexture(DEFAULT_TEXTURE);
    }
}
