/*
 * Forge event handlers that keep each player's class data repaired and synced to clients through
 * login, clone, respawn, dimension change, tracking and logout, and that register the class
 * command. They are non-static @SubscribeEvent methods, so an instance of the class must be
 * registered on the event bus. On login the code repairs the data, removes the player's
 * companions, grants a one-time scroll, then sends its own sync and exchanges class data with
 * every player in the same level. Logout clears the per-player server state held by the gameplay
 * managers and removes the player's companions.
 */
package dev.quavavel.curseddivineclasses.events;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.command.ClassCommand;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;
import dev.quavavel.curseddivineclasses.gameplay.ChaosBacklashManager;
import dev.quavavel.curseddivineclasses.gameplay.DivineLightManager;
import dev.quavavel.curseddivineclasses.gameplay.TransformationManager;
import dev.quavavel.curseddivineclasses.network.NetworkHandler;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CommonEvents {
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ClassCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players are handled; any other entity is ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        CursedDivineClasses.LOGGER.debug("Player {} joined; auditing class data", player.m_36316_().getName());
        try {
            PlayerClass loadedClass = PlayerClassData.repair(player);
            // Clears companions tied to this player within 64 blocks of the login position before
            // any syncing.
            FairyCompanionEntity.removeFor(player);
            CursedDivineClasses.LOGGER.debug("Loaded class {} for {} (receivedScroll={})",
                    loadedClass.id(), player.m_36316_().getName(), PlayerClassData.hasReceivedScroll(player));
            // The flag is set only after giveScroll returns, so the scroll is granted once per
            // player. If giving throws, the flag stays unset and the catch block below runs.
            if (!PlayerClassData.hasReceivedScroll(player)) {
                giveScroll(player);
                PlayerClassData.setReceivedScroll(player, true);
                CursedDivineClasses.LOGGER.debug("Gave first-join class scroll to {}", player.m_36316_().getName());
            }
            NetworkHandler.syncPlayerClass(player);
            // Calls syncPlayerClassToViewer with both argument orders for each other player, so
            // every pair is covered. When other is the joining player, only the first call runs,
            // so that pair is not sent twice.
            for (ServerPlayer other : player.m_284548_().m_6907_()) {
                NetworkHandler.syncPlayerClassToViewer(player, other);
                if (other != player) {
                    NetworkHandler.syncPlayerClassToViewer(other, player);
                }
            }
            CursedDivineClasses.LOGGER.debug("Completed login sync for {}", player.m_36316_().getName());
        } catch (RuntimeException exception) {
            CursedDivineClasses.LOGGER.error("Failed to initialize class data for {}; resetting to a safe default", player.m_36316_().getName(), exception);
            PlayerClassData.resetToDefaults(player);
            FairyCompanionEntity.removeFor(player);
            NetworkHandler.syncPlayerClass(player);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // The original's capabilities must be revived to be read during the copy. The finally
        // block invalidates them again even if the copy or repair throws.
        event.getOriginal().reviveCaps();
        try {
            PlayerClassData.copyFrom(event.getOriginal(), event.getEntity());
            // Repairs the copied data on the new player entity.
            PlayerClassData.repair(event.getEntity());
        } finally {
            event.getOriginal().invalidateCaps();
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerClassData.repair(player);
            FairyCompanionEntity.removeFor(player);
            NetworkHandler.syncPlayerClass(player);
            CursedDivineClasses.LOGGER.debug("Synced class data after respawn for {}", player.m_36316_().getName());
        }
    }

    @SubscribeEvent
    public void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Unlike respawn and login, a dimension change does not remove companions; it only
            // repairs and resyncs.
            PlayerClassData.repair(player);
            NetworkHandler.syncPlayerClass(player);
            CursedDivineClasses.LOGGER.debug("Synced class data after dimension change for {}", player.m_36316_().getName());
        }
    }

    @SubscribeEvent
    public void onStartTracking(PlayerEvent.StartTracking event) {
        // Acts only when both the tracker and the tracked entity are server players.
        if (event.getEntity() instanceof ServerPlayer tracker && event.getTarget() instanceof ServerPlayer tracked) {
            NetworkHandler.syncPlayerClassToViewer(tracker, tracked);
            CursedDivineClasses.LOGGER.debug("Synced tracked player class from {} to viewer {}", tracked.m_36316_().getName(), tracker.m_36316_().getName());
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Clears the state the managers hold for this player.
            DivineLightManager.clear(player);
            ChaosBacklashManager.clear(player);
            FairyCompanionEntity.removeFor(player);
            TransformationManager.cancel(player);
            CursedDivineClasses.LOGGER.debug("Cleared server-side class state for logging out player {}", player.m_36316_().getName());
        }
    }

    private static void giveScroll(ServerPlayer player) {
        ItemStack stack = new ItemStack(ModItems.ANCIENT_CLASS_SCROLL.get());
        // When the inventory call returns false, the stack is passed to m_36176_ instead.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
