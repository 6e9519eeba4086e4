// Stand-in for Forge's EntityRenderersEvent: renderers are registered, then layers added to the built ones.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    protected final EntityRenderDispatcher dispatcher;

    public EntityRenderersEvent(EntityRenderDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        public RegisterRenderers(EntityRenderDispatcher dispatcher) {
            super(dispatcher);
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            dispatcher.providers.put(type, provider);
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        public AddLayers(EntityRenderDispatcher dispatcher) {
            super(dispatcher);
        }

        public PlayerRenderer getSkin(String skinName) {
            return dispatcher.getSkinMap().get(skinName);
        }
    }
}
