// Stand-in for Minecraft's Level: blocks in a map, entities, biomes, day and night, sky, game time and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.DIMENSION, ResourceLocation.parse("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.DIMENSION, ResourceLocation.parse("the_nether"));

    public final boolean f_46443_;
    public final List<PlayedSound> sounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final RandomSource random = RandomSource.m_216327_();
    private Holder<Biome> defaultBiome = Biomes.PLAINS;
    protected long gameTime;
    private long dayTime;

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public abstract MinecraftServer m_7654_();

    public abstract List<? extends Player> m_6907_();

    public DamageSources m_269111_() {
        return damageSources;
    }

    public RandomSource m_213780_() {
        return random;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) {
            return blocks.remove(pos) != null;
        }
        return !state.equals(blocks.put(pos, state));
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    // Fixed-time dimensions (the Nether) have neither day nor night
    public boolean m_46461_() {
        return dimension.equals(f_46428_) && dayTime % 24000L < 13000L;
    }

    public boolean m_46462_() {
        return dimension.equals(f_46428_) && !m_46461_();
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_104752_(long dayTime) {
        this.dayTime = dayTime;
    }

    public long m_46467_() {
        return gameTime;
    }

    // The sky is seen from a position when the dimension has a sky and no block stands above it
    public boolean m_45527_(BlockPos pos) {
        if (!dimension.equals(f_46428_)) {
            return false;
        }
        return blocks.keySet().stream().noneMatch(other -> other.m_123341_() == pos.m_123341_()
                && other.m_123343_() == pos.m_123343_() && other.m_123342_() > pos.m_123342_());
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return biomes.getOrDefault(new BlockPos(pos.m_123341_(), 0, pos.m_123343_()), defaultBiome);
    }

    public void setBiome(Holder<Biome> biome) {
        biomes.clear();
        defaultBiome = biome;
    }

    public void setBiome(BlockPos pos, Holder<Biome> biome) {
        biomes.put(new BlockPos(pos.m_123341_(), 0, pos.m_123343_()), biome);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        entities.removeIf(Entity::m_213877_);
        return new ArrayList<>(entities);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public Player m_46003_(UUID id) {
        return m_6907_().stream().filter(player -> player.m_20148_().equals(id)).findFirst().orElse(null);
    }

    // The nearest player within the distance (any distance when negative); spectators never, creative players not when asked
    public Player m_45924_(double x, double y, double z, double distance, boolean survivalOnly) {
        Player nearest = null;
        double best = distance < 0.0D ? Double.MAX_VALUE : distance * distance;
        for (Player player : m_6907_()) {
            double dx = player.m_20185_() - x;
            double dy = player.m_20186_() - y;
            double dz = player.m_20189_() - z;
            double squared = dx * dx + dy * dy + dz * dz;
            if (!player.m_5833_() && !(survivalOnly && player.m_7500_()) && squared < best) {
                best = squared;
                nearest = player;
            }
        }
        return nearest;
    }
}
