/*
 * Demon-bound item with no behaviour of its own, inheriting only the ClassBound class and the
 * class tooltip line.
 */
package dev.quavavel.curseddivineclasses.item.demon;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedItem;

import net.minecraft.world.item.Item;

public class RingOfWrathItem extends ClassRestrictedItem {
    public RingOfWrathItem(Item.Properties properties) {
        super(PlayerClass.DEMON, properties);
    }
}
