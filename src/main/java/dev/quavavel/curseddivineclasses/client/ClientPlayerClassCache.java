/*
 * Client map from player UUID to PlayerClass, filled by class syncs and cleared on logout; a
 * player that was never synced reads as PlayerClass.NONE.
 */
package dev.quavavel.curseddivineclasses.client;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientPlayerClassCache {
    /**
     * A ConcurrentHashMap, so a null key or value makes put throw NullPointerException.
     */
    private static final Map<UUID, PlayerClass> CLASSES = new ConcurrentHashMap<>();

    private ClientPlayerClassCache() {
    }

    public static void clear() {
        CLASSES.clear();
    }

    public static void put(UUID playerId, PlayerClass playerClass) {
        CLASSES.put(playerId, playerClass);
    }

    public static PlayerClass get(UUID playerId) {
        return CLASSES.getOrDefault(playerId, PlayerClass.NONE);
    }
}
