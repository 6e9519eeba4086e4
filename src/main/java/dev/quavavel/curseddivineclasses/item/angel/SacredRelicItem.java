/*
 * Heals living entities around an Angel-class user by a configured amount, then starts a
 * configured cooldown. After the class gate and cooldown check, the heal and its sound run only
 * when the level's f_46443_ flag is false, but the cooldown is set outside that branch and so runs
 * either way. Heal amount and cooldown are read from ModConfigValues at each use.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SacredRelicItem extends ClassRestrictedItem {
    public SacredRelicItem(Item.Properties properties) {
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
        if (!level.f_46443_) {
            // Heals the user, nearby players and the user's allies
            for (LivingEntity target : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(7.0D))) {
                if (target == player || target instanceof Player || target.m_7307_(player)) {
                    // The configured number is turned into a float for each target, so every
                    // qualifying target gets the same amount; a setting of 4.0 heals each one by
                    // 4.0.
                    target.m_5634_(ModConfigValues.SACRED_RELIC_HEAL.get().floatValue());
                }
            }
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_9236_().m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 0.9F, 1.2F);
            }
        }
        // Set for every successful use, whatever the f_46443_ flag, so the cooldown is recorded on
        // both paths.
        player.m_36335_().m_41524_(this, ModConfigValues.SACRED_RELIC_COOLDOWN.get());
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
