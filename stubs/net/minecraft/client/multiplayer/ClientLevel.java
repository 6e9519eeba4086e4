// Stand-in for Minecraft's ClientLevel: the client's copy of the level it plays in.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        return entities().stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList();
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
