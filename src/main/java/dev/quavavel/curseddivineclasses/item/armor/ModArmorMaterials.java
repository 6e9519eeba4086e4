/*
 * Defines three armor materials as enum constants, each a fixed bundle of a namespaced name, a
 * durability multiplier, a chestplate defense value, toughness, knockback resistance, an equip
 * sound and a repair ingredient. The overridden accessors hand these values back. Two of them are
 * derived by rule: durability multiplies a per-slot base by the material's multiplier, and defense
 * is nonzero only for the chestplate slot. One further accessor returns the same constant 18 for
 * every material.
 */
package dev.quavavel.curseddivineclasses.item.armor;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    DIVINE("cursed_divine_classes:divine", 28, 8, 2.0f, 0.0f,
            SoundEvents.f_11676_, Ingredient.m_43929_(Items.f_42417_)),
    INFERNAL("cursed_divine_classes:infernal", 32, 9, 3.0f, 0.1f,
            SoundEvents.f_11679_, Ingredient.m_43929_(Items.f_42419_)),
    FOREST("cursed_divine_classes:forest", 24, 7, 1.0f, 0.0f,
            SoundEvents.f_11678_, Ingredient.m_43929_(Items.f_42616_));

    private final String name;
    private final int durabilityMultiplier;
    private final int chestplateDefense;
    private final float toughness;
    private final float knockbackResistance;
    private final SoundEvent equipSound;
    private final Ingredient repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int chestplateDefense, float toughness,
                      float knockbackResistance, SoundEvent equipSound, Ingredient repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.chestplateDefense = chestplateDefense;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.equipSound = equipSound;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // For DIVINE on a chestplate this gives 16 * 28 = 448, and INFERNAL boots give 13 * 32 =
        // 416.
        return baseDurability(type) * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Helmets, leggings and boots of any material report 0, so only a chestplate adds defense;
        // for INFERNAL that is 9.
        return type == ArmorItem.Type.CHESTPLATE ? chestplateDefense : 0;
    }

    @Override
    public int m_6646_() {
        return 18;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        return repairIngredient;
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }

    private static int baseDurability(ArmorItem.Type type) {
        // The switch has no default, so it must name every ArmorItem.Type constant, and a new type
        // would need its own case here.
        return switch (type) {
            case BOOTS -> 13;
            case LEGGINGS -> 15;
            case CHESTPLATE -> 16;
            case HELMET -> 11;
        };
    }
}
