/*
 * Gives an Angel-class player two timed effects from one use, then locks the item behind a
 * cooldown. Use passes through ensureCorrectClass first and then the cooldown check, so a
 * wrong-class player is turned away before the cooldown is looked at. Both effect durations and
 * the cooldown length are read from ModConfigValues at each use.
 */
package dev.quavavel.curseddivineclasses.item.angel;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CelestialWingsItem extends ClassRestrictedItem {
    public CelestialWingsItem(Item.Properties properties) {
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

        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, ModConfigValues.CELESTIAL_WINGS_DURATION.get(), 0, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, ModConfigValues.CELESTIAL_WINGS_DURATION.get(), 1, false, false, true));
        // The cooldown is keyed on this item rather than the stack, so every stack of it shares
        // one timer.
        player.m_36335_().m_41524_(this, ModConfigValues.CELESTIAL_WINGS_COOLDOWN.get());

        // The sound is played only through a ServerPlayer, while the effects and cooldown above
        // are applied to any player.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_9236_().m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.9F, 1.2F);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
