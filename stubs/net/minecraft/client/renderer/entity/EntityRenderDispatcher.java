// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type and the two player renderers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>();

    public void build() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this);
        providers.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
        playerRenderers.put("default", new PlayerRenderer(context, false));
        playerRenderers.put("slim", new PlayerRenderer(context, true));
    }

    public Map<String, PlayerRenderer> getSkinMap() {
        return playerRenderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer) {
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderers.get("default");
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public <T extends Entity> void m_114384_(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        EntityRenderer<? super T> renderer = m_114382_(entity);
        if (renderer != null) {
            renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffer, light);
        }
    }
}
