// Stand-in for Minecraft's Blocks: air, a solid block and a crop for the stand-in world.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Blocks {
    public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));

    private Blocks() {
    }

    private static Block register(String id, Block block) {
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(ResourceLocation.parse(id), block);
        return block;
    }
}
