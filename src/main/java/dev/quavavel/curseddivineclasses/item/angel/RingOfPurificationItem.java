/*
 * Lets an Angel-class player strip every harmful effect from themselves on use, then starts a
 * configured cooldown. The class gate and the cooldown check run first, each returning the
 * m_19100_ result with the stack. Effects are gathered and removed only for a ServerPlayer, while
 * the cooldown at the end is set on any player.
 */
package dev.quavavel.curseddivineclasses.item.angel;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RingOfPurificationItem extends ClassRestrictedItem {
    public RingOfPurificationItem(Item.Properties properties) {
        super(PlayerClass.ANGEL, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!ensureCorrectClass(player)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // Collected first so the active effect map isn't modified while iterating it
            List<MobEffect> toRemove = new ArrayList<>();
            for (MobEffectInstance instance : serverPlayer.m_21220_()) {
                // Only the HARMFUL category matches; beneficial and neutral effects stay. With one
                // harmful and one beneficial effect active, only the harmful one ends up in the
                // list.
                if (instance.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                    toRemove.add(instance.m_19544_());
                }
            }
            toRemove.forEach(serverPlayer::m_21195_);
            serverPlayer.m_9236_().m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_215670_, SoundSource.PLAYERS, 0.9F, 1.35F);
        }

        // Placed outside the ServerPlayer branch, so the cooldown starts even when the player had
        // no harmful effects to remove.
        player.m_36335_().m_41524_(this, ModConfigValues.PURIFICATION_COOLDOWN.get());
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
