/*
 * Builds one creative tab whose icon and contents come from the item registry, and registers it
 * through its own deferred register on the mod event bus. The tab reads ModItems entries only
 * inside suppliers and the contents callback, so those entries must already be registered by the
 * time the tab is built or shown.
 */
package dev.quavavel.curseddivineclasses.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "cursed_divine_classes");

    public static final RegistryObject<CreativeModeTab> MAIN_TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.cursed_divine_classes.main"))
                    .m_257737_(() -> new ItemStack(ModItems.ANCIENT_CLASS_SCROLL.get()))
                    .m_257501_((parameters, output) -> {
                        // Items appear in the tab in the order they are passed to output here; an
                        // item registered in ModItems but not listed below does not show in this
                        // tab.
                        output.m_246326_(ModItems.ANCIENT_CLASS_SCROLL.get());
                        output.m_246326_(ModItems.SWORD_OF_LIGHT.get());
                        output.m_246326_(ModItems.CELESTIAL_WINGS.get());
                        output.m_246326_(ModItems.RING_OF_PURIFICATION.get());
                        output.m_246326_(ModItems.DIVINE_ARMOR.get());
                        output.m_246326_(ModItems.SACRED_RELIC.get());
                        output.m_246326_(ModItems.INFERNAL_BLADE.get());
                        output.m_246326_(ModItems.DEMONIC_HEART.get());
                        output.m_246326_(ModItems.RING_OF_WRATH.get());
                        output.m_246326_(ModItems.INFERNAL_ARMOR.get());
                        output.m_246326_(ModItems.TOTEM_OF_CHAOS.get());
                        output.m_246326_(ModItems.ELVEN_BOW.get());
                        output.m_246326_(ModItems.FOREST_CLOAK.get());
                        output.m_246326_(ModItems.RING_OF_NATURE.get());
                        output.m_246326_(ModItems.ELVEN_DAGGER.get());
                        output.m_246326_(ModItems.AMULET_OF_LIFE.get());
                    })
                    .m_257652_());

    private ModCreativeTab() {
    }

    public static void register(IEventBus eventBus) {
        // ModItems must be registered on the same bus as well, because calling get on an
        // unregistered entry throws.
        TABS.register(eventBus);
    }
}
