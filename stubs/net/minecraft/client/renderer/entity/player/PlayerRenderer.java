// Stand-in for Minecraft's PlayerRenderer, with the wide ("default") or slim model.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(slim), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return ResourceLocation.parse(m_7200_().slim() ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }
}
