/*
 * Demon-only item that acts when used by a player who passes the class check and is off cooldown.
 * It grants two effects at amplifier 1 for a configured number of ticks, schedules a
 * ChaosBacklashManager backlash for when they end, starts a configured cooldown and plays a sound.
 * All of that runs only for a ServerPlayer, and any other player object gets the same result
 * holder with nothing applied.
 */
package dev.quavavel.curseddivineclasses.item.demon;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.gameplay.ChaosBacklashManager;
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

public class TotemOfChaosItem extends ClassRestrictedItem {
    public TotemOfChaosItem(Item.Properties properties) {
        super(PlayerClass.DEMON, properties.m_41486_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!ensureCorrectClass(player)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // Checked after the class gate and before any effect, so a stack on cooldown does nothing
        // and is returned through m_19100_.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        int duration = ModConfigValues.TOTEM_OF_CHAOS_DURATION.get();
        if (player instanceof ServerPlayer serverPlayer) {
            // Both effects share the one duration, which the backlash below also uses; a duration
            // of 200 read at game time 1000 puts both the end and the backlash at 1200.
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, 1, false, false, true));
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 1, false, false, true));

            // Schedule the backlash for the game time at which the effects run out.
            ChaosBacklashManager.schedule(serverPlayer, serverPlayer.m_9236_().m_46467_() + duration);

            serverPlayer.m_36335_().m_41524_(this, ModConfigValues.TOTEM_OF_CHAOS_COOLDOWN.get());
            level.m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_12376_, SoundSource.PLAYERS, 0.85f, 0.7f);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
