// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = ForgeRegistry.byKey(ResourceKey.m_135788_(ResourceLocation.parse("block")));
    public static final IForgeRegistry<Item> ITEMS = ForgeRegistry.byKey(ResourceKey.m_135788_(ResourceLocation.parse("item")));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.byKey(ResourceKey.m_135788_(ResourceLocation.parse("entity_type")));

    private ForgeRegistries() {
    }
}
