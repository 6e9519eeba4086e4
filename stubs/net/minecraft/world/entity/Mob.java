// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) {
            m_8099_();
        }
    }

    protected void m_8099_() {
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
    }

    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
    }
}
