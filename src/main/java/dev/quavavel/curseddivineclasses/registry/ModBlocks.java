/*
 * Declares the mod's block registry with one light-emitting block and attaches it to a mod event
 * bus, so the block is only built once register has run on that bus and the registry event fires.
 */
package dev.quavavel.curseddivineclasses.registry;

import dev.quavavel.curseddivineclasses.block.DivineLightBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "cursed_divine_classes");

    /**
     * The property chain runs inside the supplier, so the block is created during registration
     * rather than at class load; the last call gets a function returning 15 for every block state.
     */
    public static final RegistryObject<Block> DIVINE_LIGHT = BLOCKS.register("divine_light",
            () -> new DivineLightBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283808_)
                    .m_60955_()
                    .m_280170_()
                    .m_60910_() // ignore collision shape
                    .m_60966_()
                    .m_60918_(SoundType.f_154654_)
                    .m_60953_(state -> 15)));

    private ModBlocks() {
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
