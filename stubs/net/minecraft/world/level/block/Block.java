// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this, 0);

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public Holder.Reference<Block> m_204297_() {
        return new Holder.Reference<>(ForgeRegistries.BLOCKS.getResourceKey(this).orElse(null), this, Set.of());
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    // Ambient-occlusion shade: full for blocks without collision, darkened for solid ones
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.hasCollisionShape() ? 0.2F : 1.0F;
    }

    @Override
    public Item m_5456_() {
        return Items.f_41852_;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
    }
}
