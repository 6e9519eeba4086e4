/*
 * Makes class data available on players. One method registers the IPlayerClassData capability
 * type, and the other attaches a new PlayerClassCapabilityProvider under its ID to every Player
 * entity when capabilities are gathered for it.
 */
package dev.quavavel.curseddivineclasses.classsystem.capability;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerClassCapabilityEvents {
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IPlayerClassData.class);
    }

    /**
     * This is an instance method, so it only receives events if an instance of this class is
     * registered on an event bus.
     */
    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(PlayerClassCapabilityProvider.ID, new PlayerClassCapabilityProvider());
            CursedDivineClasses.LOGGER.debug("Attached class capability to {}", event.getObject().m_6302_());
        }
    }
}
