// Stand-in for Minecraft's CropBlock: ages 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    private final BlockState[] states = new BlockState[m_7419_() + 1];

    public CropBlock(Properties properties) {
        super(properties);
        states[0] = m_49966_();
        for (int age = 1; age < states.length; age++) {
            states[age] = new BlockState(this, age);
        }
    }

    public int m_7419_() {
        return 7;
    }

    public int m_52305_(BlockState state) {
        return state.age();
    }

    public boolean m_52307_(BlockState state) {
        return m_52305_(state) >= m_7419_();
    }

    public BlockState m_52289_(int age) {
        return states[age];
    }
}
