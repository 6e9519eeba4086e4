// Stand-in for Minecraft's AirBlock.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
    public AirBlock(Properties properties) {
        super(properties.m_60910_().m_280170_());
    }
}
