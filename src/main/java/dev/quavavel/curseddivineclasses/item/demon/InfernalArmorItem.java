/*
 * Demon-only chestplate of the INFERNAL material, so ModArmorMaterials gives it durability 16 * 32
 * = 512, defense 9, toughness 3.0 and knockback resistance 0.1, with slot and class fixed in the
 * constructor.
 */
package dev.quavavel.curseddivineclasses.item.demon;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.item.armor.ModArmorMaterials;
import dev.quavavel.curseddivineclasses.item.base.ClassRestrictedArmorItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class InfernalArmorItem extends ClassRestrictedArmorItem {
    public InfernalArmorItem(Item.Properties properties) {
        super(PlayerClass.DEMON, ModArmorMaterials.INFERNAL, ArmorItem.Type.CHESTPLATE,
                properties.m_41486_());
    }
}
