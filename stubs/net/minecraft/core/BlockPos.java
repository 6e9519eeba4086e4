// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public static Iterable<BlockPos> m_121940_(BlockPos first, BlockPos second) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = Math.min(first.m_123341_(), second.m_123341_()); x <= Math.max(first.m_123341_(), second.m_123341_()); x++) {
            for (int y = Math.min(first.m_123342_(), second.m_123342_()); y <= Math.max(first.m_123342_(), second.m_123342_()); y++) {
                for (int z = Math.min(first.m_123343_(), second.m_123343_()); z <= Math.max(first.m_123343_(), second.m_123343_()); z++) {
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }
}
