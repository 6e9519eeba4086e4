/*
 * Fires an ELF-restricted bow when its use ends. The method refuses non-players and, under one
 * branch, players who fail the class check. It then picks a projectile and derives power from how
 * long the bow was held, stopping on weak draws. It builds the arrow, adds the configured damage
 * bonus and maybe an effect, plays a sound, and damages the bow. It consumes ammunition only when
 * hasInfinite is false.
 */
package dev.quavavel.curseddivineclasses.item.elf;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedBowItem;
import dev.quavavel.curseddivineclasses.util.ClassAccess;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ElvenBowItem extends ClassRestrictedBowItem {

    public ElvenBowItem(Item.Properties properties) {
        // The properties are modified with m_41503_(768) before they reach the superclass, so
        // callers' settings for that value are overridden.
        super(PlayerClass.ELF, properties.m_41503_(768));
    }

    @Override
    public void m_5551_(ItemStack bowStack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (!(livingEntity instanceof Player player)) {
            return;
        }
        if (!level.f_46443_ && !ClassAccess.ensure(player, requiredClass())) {
            return;
        }

        boolean hasInfinite = player.m_150110_().f_35937_;
        ItemStack projectileStack = player.m_6298_(bowStack);
        // No projectile and no hasInfinite means nothing to shoot. With hasInfinite, a fresh
        // Items.f_42412_ stack stands in so the shot can proceed.
        if (projectileStack.m_41619_() && !hasInfinite) {
            return;
        }
        if (projectileStack.m_41619_()) {
            projectileStack = new ItemStack(Items.f_42412_);
        }

        // Elapsed draw time: if m_8105_ returns N and timeLeft is N-20, useDuration is 20, which
        // m_40661_ turns into power; below 0.1 the release does nothing.
        int useDuration = this.m_8105_(bowStack) - timeLeft;
        float power = m_40661_(useDuration);
        if (power < 0.1F) {
            return;
        }

        // Any projectile item that is not an ArrowItem falls back to Items.f_42412_, cast to
        // ArrowItem, to create the arrow.
        ArrowItem arrowItem = projectileStack.m_41720_() instanceof ArrowItem item ? item : (ArrowItem) Items.f_42412_;
        AbstractArrow arrow = arrowItem.m_6394_(level, projectileStack, player);
        // Speed scales with power times 3.8, so a half draw (power 0.5) gives 1.9 and a full draw
        // gives 3.8.
        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.8F, 0.15F);
        // The flag is true only at exactly full power, 1.0F.
        arrow.m_36762_(power == 1.0F);
        // The configured bonus is added to the arrow's existing value from m_36789_, not set in
        // its place.
        arrow.m_36781_(arrow.m_36789_() + ModConfigValues.ELVEN_BOW_DAMAGE_BONUS.get());

        // A random double below the configured chance, on an Arrow instance only, attaches an
        // effect lasting 80 ticks at amplifier 0; other AbstractArrow subclasses never get it.
        if (player.m_217043_().m_188500_() < ModConfigValues.ELVEN_BOW_POISON_CHANCE.get()
                && arrow instanceof Arrow vanillaArrow) {
            vanillaArrow.m_36870_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
        }

        if (!level.f_46443_) {
            level.m_7967_(arrow);
        }
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_,
                player.m_5720_(), 1.0F, 1.15F);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Costs one point of bow damage per shot. The callback receives the player and passes
        // player.m_7655_() to m_21190_.
        bowStack.m_41622_(1, player, playerEntity -> playerEntity.m_21190_(player.m_7655_()));

        if (!hasInfinite) {
            projectileStack.m_41774_(1);
            if (projectileStack.m_41619_()) {
                player.m_150109_().m_36057_(projectileStack);
            }
        }
    }
}
