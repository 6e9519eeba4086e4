package dev.quavavel.curseddivineclasses;

import com.mojang.logging.LogUtils;

import dev.quavavel.curseddivineclasses.classsystem.capability.PlayerClassCapabilityEvents;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.events.CommonEvents;
import dev.quavavel.curseddivineclasses.events.GameplayEvents;
import dev.quavavel.curseddivineclasses.network.NetworkHandler;
import dev.quavavel.curseddivineclasses.registry.ModBlocks;
import dev.quavavel.curseddivineclasses.registry.ModCreativeTab;
import dev.quavavel.curseddivineclasses.registry.ModEntities;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod(CursedDivineClasses.MODID)
public class CursedDivineClasses {
    public static final String MODID = "cursed_divine_classes";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CursedDivineClasses(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        GeckoLib.initialize();

        ModBlocks.register(modBus);
        ModEntities.register(modBus);
        ModItems.register(modBus);
        ModCreativeTab.register(modBus);

        modBus.addListener(PlayerClassCapabilityEvents::onRegisterCapabilities);
        modBus.addListener(this::commonSetup);

        context.registerConfig(ModConfig.Type.COMMON, ModConfigValues.SPEC);

        MinecraftForge.EVENT_BUS.register(new CommonEvents());
        MinecraftForge.EVENT_BUS.register(new GameplayEvents());
        MinecraftForge.EVENT_BUS.register(new PlayerClassCapabilityEvents());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(NetworkHandler::register);
    }
}
