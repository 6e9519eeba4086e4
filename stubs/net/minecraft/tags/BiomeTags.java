// Stand-in for Minecraft's biome tags that the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> f_207610_ = TagKey.m_203882_(Registries.BIOME, ResourceLocation.parse("is_jungle"));
    public static final TagKey<Biome> f_207611_ = TagKey.m_203882_(Registries.BIOME, ResourceLocation.parse("is_forest"));

    private BiomeTags() {
    }
}
