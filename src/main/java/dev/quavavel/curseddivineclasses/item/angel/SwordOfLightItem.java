/*
 * Defines an Angel sword that adds a timed effect when a player hits a target of MobType.f_21641_
 * or a player whose class is DEMON. The extra effect is applied before the base hit handling,
 * whose result is returned unchanged.
 */
package dev.quavavel.curseddivineclasses.item.angel;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedSwordItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;

public class SwordOfLightItem extends ClassRestrictedSwordItem {
    public SwordOfLightItem(Item.Properties properties) {
        // Diamond tier with 4 as the damage bonus and -2.2 as the attack speed modifier; rarity
        // RARE is set on the properties passed up.
        super(PlayerClass.ANGEL, Tiers.DIAMOND, 4, -2.2F, properties.m_41497_(Rarity.RARE));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player) {
            // The pattern match binds targetPlayer only when the target is a Player, so
            // non-players give false without a class lookup.
            boolean demonPlayer = target instanceof Player targetPlayer && PlayerClassData.getPlayerClass(targetPlayer) == PlayerClass.DEMON;
            if (target.m_6336_() == MobType.f_21641_ || demonPlayer) {
                // 80 ticks is 4 seconds at 20 ticks per second, at amplifier 0, i.e. level I; a
                // target meeting both conditions still gets one application.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 0));
            }
        }
        return super.m_7579_(stack, target, attacker);
    }
}
