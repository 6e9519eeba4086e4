// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public final class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.m_135788_(ResourceLocation.parse("creative_mode_tab"));
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(ResourceLocation.parse("dimension"));
    public static final ResourceKey<Registry<Biome>> BIOME = ResourceKey.m_135788_(ResourceLocation.parse("worldgen/biome"));

    private Registries() {
    }
}
