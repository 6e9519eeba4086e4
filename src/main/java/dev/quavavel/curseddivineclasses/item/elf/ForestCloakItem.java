/*
 * Declares an ELF-restricted chest-slot armor piece made from ModArmorMaterials.FOREST with
 * ArmorItem.Type.CHESTPLATE. All other behaviour, including any class checks, comes from
 * ClassRestrictedArmorItem.
 */
package dev.quavavel.curseddivineclasses.item.elf;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.item.armor.ModArmorMaterials;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedArmorItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class ForestCloakItem extends ClassRestrictedArmorItem {

    public ForestCloakItem(Item.Properties properties) {
        super(PlayerClass.ELF, ModArmorMaterials.FOREST, ArmorItem.Type.CHESTPLATE, properties);
    }
}
