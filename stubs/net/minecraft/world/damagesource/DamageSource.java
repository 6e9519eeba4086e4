// Stand-in for Minecraft's DamageSource: the kind of damage, the entity to credit and the entity that hit.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String kind, Entity causing, Entity direct) {
    public Entity m_7639_() {
        return causing;
    }

    public Entity m_7640_() {
        return direct;
    }
}
