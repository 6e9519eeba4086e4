/*
 * Sword bound to one PlayerClass, built from a tier plus attack damage and speed modifiers passed
 * straight to SwordItem. It stores the class for ClassBound but adds no check of its own, so any
 * enforcement rests on code that reads requiredClass().
 */
package dev.quavavel.curseddivineclasses.item.base;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Class-locked sword base.
 */
public class ClassRestrictedSwordItem extends SwordItem implements ClassBound {
    private final PlayerClass requiredClass;

    public ClassRestrictedSwordItem(PlayerClass requiredClass, Tier tier, int attackDamageModifier,
                                    float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
        this.requiredClass = requiredClass;
    }

    @Override
    public PlayerClass requiredClass() {
        return requiredClass;
    }
}
