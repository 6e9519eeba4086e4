// Stand-in for Minecraft's DamageSources: the damage sources the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    // Damage with no attacker, as the mod's daylight and Demonic Heart penalties deal
    public DamageSource m_269425_() {
        return new DamageSource("magic", null, null);
    }

    // Damage dealt back by the given entity, as Infernal Armor reflects it
    public DamageSource m_269374_(Entity entity) {
        return new DamageSource("thorns", entity, entity);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource arrow(AbstractArrow arrow, Entity owner) {
        return new DamageSource("arrow", owner, arrow);
    }
}
