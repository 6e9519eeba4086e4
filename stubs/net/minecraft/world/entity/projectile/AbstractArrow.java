// Stand-in for Minecraft's AbstractArrow: damage, crit and its launch.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0D;
    private boolean critArrow;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public double m_36789_() {
        return baseDamage;
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public boolean m_36792_() {
        return critArrow;
    }

    public void m_36762_(boolean critArrow) {
        this.critArrow = critArrow;
    }

    // Launches from the shooter's eyes along the given pitch and yaw, at the given speed
    // (a yaw of 0 faces +z and turns toward -x; a positive pitch looks down)
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        double level = Math.cos(pitch);
        m_20256_(new Vec3(-Math.sin(yaw) * level, -Math.sin(pitch), Math.cos(yaw) * level).m_82490_(velocity));
        m_7678_(shooter.m_20185_(), shooter.m_20186_() + 1.5D, shooter.m_20189_(), yRot, xRot);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("crit", critArrow);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        baseDamage = tag.m_128459_("damage");
        critArrow = tag.m_128471_("crit");
    }
}
