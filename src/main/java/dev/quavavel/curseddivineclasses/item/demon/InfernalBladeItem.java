/*
 * Demon-bound netherite sword with damage modifier 3 and speed modifier -2.3. Each hit applies
 * m_20254_(6) to the target. When the attacker is a ServerPlayer, it also passes the configured
 * INFERNAL_BLADE_LIFESTEAL amount to that player's m_5634_.
 */
package dev.quavavel.curseddivineclasses.item.demon;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedSwordItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;

public class InfernalBladeItem extends ClassRestrictedSwordItem {
    public InfernalBladeItem(Item.Properties properties) {
        super(PlayerClass.DEMON, Tiers.NETHERITE, 3, -2.3f, properties.m_41486_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        target.m_20254_(6);
        if (attacker instanceof ServerPlayer player) {
            player.m_5634_(ModConfigValues.INFERNAL_BLADE_LIFESTEAL.get().floatValue());
        }
        // Both effects run before super and regardless of what super returns.
        return super.m_7579_(stack, target, attacker);
    }
}
