// Stand-in for Minecraft's Arrow: an arrow that may carry effects.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        this(EntityType.ARROW, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20186_() + 1.5D, shooter.m_20189_());
    }

    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    public List<MobEffectInstance> effects() {
        return effects;
    }
}
