/*
 * Registers a fairy companion entity type and supplies its attribute set, wiring both to the mod
 * event bus in one call.
 */
package dev.quavavel.curseddivineclasses.registry;

import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cursed_divine_classes");

    public static final RegistryObject<EntityType<FairyCompanionEntity>> FAIRY_COMPANION = ENTITIES.register(
            "fairy_companion",
            () -> EntityType.Builder.m_20704_(FairyCompanionEntity::new, MobCategory.AMBIENT)
                    .m_20699_(0.35F, 0.35F)
                    .m_20702_(8)
                    .m_20717_(1)
                    .m_20712_("cursed_divine_classes:fairy_companion"));

    private ModEntities() {
    }

    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
        // Adding the attribute listener here means the entity type cannot be registered through
        // this method without its attributes also being supplied.
        eventBus.addListener(ModEntities::onAttributeCreation);
    }

    private static void onAttributeCreation(EntityAttributeCreationEvent event) {
        // Calling get is safe here because the attribute creation event fires after entity types
        // are registered.
        event.put(FAIRY_COMPANION.get(), FairyCompanionEntity.createAttributes().m_22265_());
    }
}
