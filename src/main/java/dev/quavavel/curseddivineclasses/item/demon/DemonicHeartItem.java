/*
 * Demon-only item that flips an on/off flag each time it is used. The flag is kept as the boolean
 * Active in the stack's own tag, so each stack holds its own state. The use handler writes the
 * flag and plays a cue, and isActive reads it back both for other code and for the m_5812_
 * override.
 */
package dev.quavavel.curseddivineclasses.item.demon;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Toggle item; its active state is stored in the stack's tag.
 */
public class DemonicHeartItem extends ClassRestrictedItem {
    private static final String ACTIVE_TAG = "Active";

    public DemonicHeartItem(Item.Properties properties) {
        super(PlayerClass.DEMON, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!ensureCorrectClass(player)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        CompoundTag tag = stack.m_41784_();
        // An absent key reads as false, so the first use on a fresh stack turns it on.
        boolean active = !tag.m_128471_(ACTIVE_TAG);
        tag.m_128379_(ACTIVE_TAG, active);

        // Turning on plays one sound at pitch 0.7 and turning off plays another at pitch 0.5, both
        // at volume 0.85.
        level.m_5594_(null, player.m_20183_(),
                active ? SoundEvents.f_11736_ : SoundEvents.f_11738_,
                SoundSource.PLAYERS, 0.85f, active ? 0.7f : 0.5f);

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isActive(stack) || super.m_5812_(stack);
    }

    public static boolean isActive(ItemStack stack) {
        // The tag-present check comes first, so a stack that was never used reads as inactive and
        // no tag is created for it.
        return stack.m_41782_() && stack.m_41783_().m_128471_(ACTIVE_TAG);
    }
}
