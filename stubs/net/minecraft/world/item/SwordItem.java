// Stand-in for Minecraft's SwordItem: attack damage from its tier, worn by hits.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.attackDamage = attackDamageModifier + tier.m_6631_();
    }

    public float m_43299_() {
        return attackDamage;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
}
