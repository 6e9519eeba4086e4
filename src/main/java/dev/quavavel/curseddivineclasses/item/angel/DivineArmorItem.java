/*
 * Declares a chestplate built on the DIVINE armor material and restricted to the Angel class
 * through ClassRestrictedArmorItem.
 */
package dev.quavavel.curseddivineclasses.item.angel;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.item.armor.ModArmorMaterials;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedArmorItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class DivineArmorItem extends ClassRestrictedArmorItem {
    public DivineArmorItem(Item.Properties properties) {
        super(PlayerClass.ANGEL, ModArmorMaterials.DIVINE, ArmorItem.Type.CHESTPLATE, properties);
    }
}
