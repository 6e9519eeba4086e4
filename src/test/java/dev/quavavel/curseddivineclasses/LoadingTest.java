package dev.quavavel.curseddivineclasses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quavavel.curseddivineclasses.block.DivineLightBlock;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.classsystem.capability.PlayerClassCapabilityProvider;
import dev.quavavel.curseddivineclasses.client.render.ClassCosmeticLayer;
import dev.quavavel.curseddivineclasses.client.render.FairyCompanionRenderer;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.network.NetworkHandler;
import dev.quavavel.curseddivineclasses.network.OpenClassSelectionS2CPacket;
import dev.quavavel.curseddivineclasses.network.PlayClassCinematicS2CPacket;
import dev.quavavel.curseddivineclasses.network.SelectClassC2SPacket;
import dev.quavavel.curseddivineclasses.network.SyncPlayerClassS2CPacket;
import dev.quavavel.curseddivineclasses.registry.ModCreativeTab;
import dev.quavavel.curseddivineclasses.registry.ModEntities;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoadingTest {
    private static final String MODID = CursedDivineClasses.MODID;

    @AfterEach
    void reset() {
        TestHost.reset();
    }

    @Test
    void theLoadedModRegistersEverythingItOffers() {
        var client = TestHost.CLIENT;
        assertInstanceOf(DivineLightBlock.class, ForgeRegistries.BLOCKS.getValue(ResourceLocation.fromNamespaceAndPath(MODID, "divine_light")));
        var fairyType = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath(MODID, "fairy_companion"));
        assertSame(ModEntities.FAIRY_COMPANION.get(), fairyType);
        assertEquals(4.0D, DefaultAttributes.m_22297_(fairyType).m_22245_(Attributes.f_22276_));
        assertEquals(0.35D, DefaultAttributes.m_22297_(fairyType).m_22245_(Attributes.f_22280_));

        List<String> modItems = ForgeRegistries.ITEMS.getValues().stream().map(ForgeRegistries.ITEMS::getKey)
                .filter(id -> id.m_135827_().equals(MODID)).map(ResourceLocation::m_135815_).toList();
        assertEquals(16, modItems.size());
        CreativeModeTab tab = ModCreativeTab.MAIN_TAB.get();
        assertEquals(List.of("ancient_class_scroll", "sword_of_light", "celestial_wings", "ring_of_purification", "divine_armor",
                "sacred_relic", "infernal_blade", "demonic_heart", "ring_of_wrath", "infernal_armor", "totem_of_chaos", "elven_bow",
                "forest_cloak", "ring_of_nature", "elven_dagger", "amulet_of_life"),
                tab.m_260957_().stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_()).toList());
        assertSame(ModItems.ANCIENT_CLASS_SCROLL.get(), tab.m_40787_().m_41720_());
        assertEquals("Cursed Divine Classes", tab.m_40786_().getString());

        assertTrue(PlayerClassCapabilityProvider.CAPABILITY.isRegistered());
        assertEquals("cursed_divine_classes:main", NetworkHandler.CHANNEL.name().toString());
        assertEquals(List.of(OpenClassSelectionS2CPacket.class, SelectClassC2SPacket.class, SyncPlayerClassS2CPacket.class,
                PlayClassCinematicS2CPacket.class), NetworkHandler.CHANNEL.messageTypes());
        assertInstanceOf(FairyCompanionRenderer.class,
                client.entityRenderDispatcher.m_114382_(fairyType.m_20615_(TestHost.server().m_129783_())));
        for (String skin : List.of("default", "slim")) {
            assertInstanceOf(ClassCosmeticLayer.class, client.entityRenderDispatcher.getSkinMap().get(skin).layers().get(0));
        }
        assertTrue(TestHost.server().m_129892_().m_82094_().getRoot().getChildren().stream().anyMatch(node -> node.getName().equals("class")));
    }

    @Test
    void theCommonConfigHoldsEveryValueWithItsDefaultAndRange() {
        ModConfig config = ModLoader.get().config(MODID, ModConfig.Type.COMMON);
        assertSame(ModConfigValues.SPEC, config.spec());
        String expected = """
                class_system.allowScrollReassignment=false
                class_system.allowClassResetCommand=true
                angel.passiveRegenIntervalTicks=80[20,1200]
                angel.healingBonusMultiplier=0.3[0.0,5.0]
                angel.nightDamageTakenMultiplier=1.2[1.0,5.0]
                angel.netherDamageTakenMultiplier=1.3[1.0,5.0]
                angel.undeadDamageMultiplier=1.2[1.0,5.0]
                angel.celestialWingsDurationTicks=200[20,2400]
                angel.celestialWingsCooldownTicks=320[0,2400]
                angel.ringOfPurificationCooldownTicks=200[0,2400]
                angel.sacredRelicCooldownTicks=300[0,2400]
                angel.sacredRelicHealAmount=5.0[0.0,20.0]
                angel.divineArmorBlockChance=0.18[0.0,1.0]
                demon.netherDamageMultiplier=1.25[1.0,5.0]
                demon.daylightPenaltyDamage=1.0[0.0,20.0]
                demon.daylightPenaltyIntervalTicks=120[20,1200]
                demon.killHealAmount=2.0[0.0,20.0]
                demon.infernalBladeLifesteal=1.5[0.0,20.0]
                demon.demonicHeartDamageIntervalTicks=50[20,1200]
                demon.demonicHeartSelfDamage=1.0[0.0,20.0]
                demon.ringOfWrathMaxBonusMultiplier=0.6[0.0,5.0]
                demon.infernalArmorReflectRatio=0.25[0.0,1.0]
                demon.totemOfChaosDurationTicks=200[20,2400]
                demon.totemOfChaosCooldownTicks=420[0,2400]
                demon.totemOfChaosWitherTicks=120[20,2400]
                elf.forestRegenIntervalTicks=100[20,1200]
                elf.netherDamageTakenMultiplier=1.2[1.0,5.0]
                elf.desertDamageTakenMultiplier=1.15[1.0,5.0]
                elf.elvenBowPoisonChance=0.3[0.0,1.0]
                elf.elvenBowDamageBonus=1.5[0.0,10.0]
                elf.amuletHealIntervalTicks=100[20,1200]
                elf.cropGrowthIntervalTicks=80[20,1200]
                """;
        assertEquals(expected, ModConfigValues.SPEC.getValues().stream().map(LoadingTest::describe).collect(Collectors.joining("\n", "", "\n")));
        ModConfigValues.SPEC.getValues().forEach(value -> assertEquals(value.getDefault(), value.get()));

        ServerPlayer alex = TestHost.join("Alex");
        PlayerClassData.setPlayerClass(alex, PlayerClass.ANGEL);
        assertEquals(false, PlayerClassData.canChooseClass(alex));
        ModConfigValues.ALLOW_SCROLL_REASSIGNMENT.set(true);
        assertEquals(true, PlayerClassData.canChooseClass(alex));
    }

    private static String describe(ForgeConfigSpec.ConfigValue<?> value) {
        String range = value.getMin() == null ? "" : "[" + value.getMin() + "," + value.getMax() + "]";
        return String.join(".", value.getPath()) + "=" + value.getDefault() + range;
    }
}
