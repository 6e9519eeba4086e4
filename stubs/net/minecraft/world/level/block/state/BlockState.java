// Stand-in for Minecraft's BlockState: a block and, for crops, its age.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;

public final class BlockState {
    private final Block block;
    private final int age;

    public BlockState(Block block, int age) {
        this.block = block;
        this.age = age;
    }

    public Block m_60734_() {
        return block;
    }

    public int age() {
        return age;
    }

    public boolean m_60795_() {
        return block instanceof AirBlock;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    @Override
    public String toString() {
        return block + (age > 0 ? "[age=" + age + "]" : "");
    }
}
