/*
 * Declares an ELF-restricted sword built on Tiers.IRON with the arguments 2 and -1.5F, passing
 * properties through and adding no behaviour beyond ClassRestrictedSwordItem.
 */
package dev.quavavel.curseddivineclasses.item.elf;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedSwordItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;

public class ElvenDaggerItem extends ClassRestrictedSwordItem {

    public ElvenDaggerItem(Item.Properties properties) {
        super(PlayerClass.ELF, Tiers.IRON, 2, -1.5F, properties);
    }
}
