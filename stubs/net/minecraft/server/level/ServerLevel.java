// Stand-in for Minecraft's ServerLevel: ticks time, scheduled block ticks and entities, and records the particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public final List<SentParticles> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }

    private record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        return m_6907_().size();
    }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (scheduledTicks.stream().noneMatch(tick -> tick.pos.equals(pos) && tick.block == block)) {
            scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
        }
    }

    public boolean hasScheduledTick(BlockPos pos, Block block) {
        return scheduledTicks.stream().anyMatch(tick -> tick.pos.equals(pos) && tick.block == block);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        if (server.client != null && !(entity instanceof ServerPlayer)) {
            server.client.handleAddEntity(entity.m_5654_());
        }
        return true;
    }

    public void m_143261_(Entity entity) {
        entities.remove(entity);
    }

    public void tick() {
        gameTime++;
        m_104752_(m_46468_() + 1);
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.due <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos);
            if (state.m_60713_(tick.block)) {
                tick.block.m_213897_(state, this, tick.pos, m_213780_());
            }
        }
        for (Entity entity : entities()) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
    }
}
