/*
 * Client-side targets for network messages: opening the class selection screen, applying a class
 * sync and starting a cinematic. A sync updates ClientPlayerClassCache for the given UUID. It also
 * updates that player's capability data when the player is found in the loaded level.
 */
package dev.quavavel.curseddivineclasses.client;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.client.gui.ClassSelectionScreen;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public final class ClientPacketHandlers {
    private ClientPacketHandlers() {
    }

    public static void openClassSelection() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(new ClassSelectionScreen());
    }

    public static void applyClassSync(UUID playerId, PlayerClass playerClass, boolean receivedScroll) {
        // The cache is updated first, so the class is remembered even when no level is loaded or
        // the player is not yet in it.
        ClientPlayerClassCache.put(playerId, playerClass);

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        Player player = minecraft.f_91073_.m_46003_(playerId);
        if (player != null) {
            PlayerClassData.mutate(player, data -> {
                data.setPlayerClass(playerClass);
                data.setReceivedScroll(receivedScroll);
            });
        }
    }

    public static void playCinematic(PlayerClass playerClass, int durationTicks) {
        ClientClassCinematicState.begin(playerClass, durationTicks);
    }
}
