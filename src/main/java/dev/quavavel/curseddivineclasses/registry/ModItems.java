/*
 * Registers every item of the mod under one namespace through a deferred register: the scroll plus
 * the angel, demon and elf groups. Each entry stores a supplier, so item objects are built only
 * when the item registry event fires after register(eventBus), and calling get on an entry before
 * then throws. Other classes such as the creative tab read these entries by field name.
 */
package dev.quavavel.curseddivineclasses.registry;

import dev.quavavel.curseddivineclasses.item.AncientClassScrollItem;
import dev.quavavel.curseddivineclasses.item.angel.CelestialWingsItem;
import dev.quavavel.curseddivineclasses.item.angel.DivineArmorItem;
import dev.quavavel.curseddivineclasses.item.angel.RingOfPurificationItem;
import dev.quavavel.curseddivineclasses.item.angel.SacredRelicItem;
import dev.quavavel.curseddivineclasses.item.angel.SwordOfLightItem;
import dev.quavavel.curseddivineclasses.item.demon.DemonicHeartItem;
import dev.quavavel.curseddivineclasses.item.demon.InfernalArmorItem;
import dev.quavavel.curseddivineclasses.item.demon.InfernalBladeItem;
import dev.quavavel.curseddivineclasses.item.demon.RingOfWrathItem;
import dev.quavavel.curseddivineclasses.item.demon.TotemOfChaosItem;
import dev.quavavel.curseddivineclasses.item.elf.AmuletOfLifeItem;
import dev.quavavel.curseddivineclasses.item.elf.ElvenBowItem;
import dev.quavavel.curseddivineclasses.item.elf.ElvenDaggerItem;
import dev.quavavel.curseddivineclasses.item.elf.ForestCloakItem;
import dev.quavavel.curseddivineclasses.item.elf.RingOfNatureItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "cursed_divine_classes");

    /**
     * Registry names must be unique within this register, and a repeated name is rejected.
     */
    public static final RegistryObject<Item> ANCIENT_CLASS_SCROLL = ITEMS.register("ancient_class_scroll",
            () -> new AncientClassScrollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> SWORD_OF_LIGHT = ITEMS.register("sword_of_light",
            () -> new SwordOfLightItem(new Item.Properties().m_41503_(1761)));

    public static final RegistryObject<Item> CELESTIAL_WINGS = ITEMS.register("celestial_wings",
            () -> new CelestialWingsItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> RING_OF_PURIFICATION = ITEMS.register("ring_of_purification",
            () -> new RingOfPurificationItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> DIVINE_ARMOR = ITEMS.register("divine_armor",
            () -> new DivineArmorItem(new Item.Properties().m_41487_(1).m_41503_(520).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> SACRED_RELIC = ITEMS.register("sacred_relic",
            () -> new SacredRelicItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> INFERNAL_BLADE = ITEMS.register("infernal_blade",
            () -> new InfernalBladeItem(new Item.Properties().m_41503_(2031).m_41486_().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> DEMONIC_HEART = ITEMS.register("demonic_heart",
            () -> new DemonicHeartItem(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> RING_OF_WRATH = ITEMS.register("ring_of_wrath",
            () -> new RingOfWrathItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> INFERNAL_ARMOR = ITEMS.register("infernal_armor",
            () -> new InfernalArmorItem(new Item.Properties().m_41487_(1).m_41503_(600).m_41486_().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> TOTEM_OF_CHAOS = ITEMS.register("totem_of_chaos",
            () -> new TotemOfChaosItem(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> ELVEN_BOW = ITEMS.register("elven_bow",
            () -> new ElvenBowItem(new Item.Properties().m_41487_(1).m_41503_(768).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> FOREST_CLOAK = ITEMS.register("forest_cloak",
            () -> new ForestCloakItem(new Item.Properties().m_41487_(1).m_41503_(420).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> RING_OF_NATURE = ITEMS.register("ring_of_nature",
            () -> new RingOfNatureItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> ELVEN_DAGGER = ITEMS.register("elven_dagger",
            () -> new ElvenDaggerItem(new Item.Properties().m_41503_(640).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> AMULET_OF_LIFE = ITEMS.register("amulet_of_life",
            () -> new AmuletOfLifeItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    private ModItems() {
    }

    public static void register(IEventBus eventBus) {
        // Must run on the mod event bus during mod construction, since the deferred register
        // attaches its listener there.
        ITEMS.register(eventBus);
    }
}
