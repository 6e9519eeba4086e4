/*
 * Declares another item restricted to PlayerClass.ELF that hands its properties to
 * ClassRestrictedItem and adds nothing else.
 */
package dev.quavavel.curseddivineclasses.item.elf;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedItem;

import net.minecraft.world.item.Item;

public class RingOfNatureItem extends ClassRestrictedItem {

    public RingOfNatureItem(Item.Properties properties) {
        super(PlayerClass.ELF, properties);
    }
}
