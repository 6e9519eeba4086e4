// Stand-in for Minecraft's Biomes: a few biome holders for the stand-in world, with their tags.
package net.minecraft.world.level.biome;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;

public final class Biomes {
    public static final Holder<Biome> PLAINS = create("plains");
    public static final Holder<Biome> DESERT = create("desert");
    public static final Holder<Biome> FOREST = create("forest", BiomeTags.f_207611_);
    public static final Holder<Biome> JUNGLE = create("jungle", BiomeTags.f_207610_);

    private Biomes() {
    }

    @SafeVarargs
    private static Holder<Biome> create(String id, net.minecraft.tags.TagKey<Biome>... tags) {
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.BIOME, ResourceLocation.parse(id)), new Biome(), Set.of(tags));
    }
}
