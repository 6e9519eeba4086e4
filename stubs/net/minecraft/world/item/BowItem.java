// Stand-in for Minecraft's BowItem: drawn while held (with arrows, or in creative), released by the host.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }

    public static float m_40661_(int useTicks) {
        float seconds = useTicks / 20.0F;
        return Math.min((seconds * seconds + seconds * 2.0F) / 3.0F, 1.0F);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && player.m_6298_(stack).m_41619_()) {
            return InteractionResultHolder.m_19100_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
}
