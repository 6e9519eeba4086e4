/*
 * Routes three packet effects to a handler class that is looked up by name at runtime rather than
 * referenced directly. On the first call, ensureLoaded loads that class and resolves its three
 * public methods into static fields. Each public entry point then invokes the matching method
 * reflectively with a null receiver, so the handlers must be static. A lookup failure is logged
 * once and disables every later call, while an invocation failure is only logged and never
 * rethrown.
 */
package dev.quavavel.curseddivineclasses.network;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Dispatches packet effects to client-only handlers through reflection.
 */
public final class ClientPacketDispatcher {

    /**
     * The fully qualified name passed to Class.forName; renaming or moving the handler class
     * without updating this string makes loading fail.
     */
    private static final String HANDLER_CLASS = "dev.quavavel.curseddivineclasses.client.ClientPacketHandlers";
    /**
     * Non-null after the forName call succeeds, even if a later getMethod then throws, which is
     * why loadFailed is tested first in ensureLoaded.
     */
    private static Class<?> handlerClass;
    private static Method openClassSelection;
    private static Method applyClassSync;
    private static Method playCinematic;
    /**
     * Once set, this stays true for the life of the class, so a failed lookup is never retried.
     */
    private static boolean loadFailed;

    private ClientPacketDispatcher() {
    }

    public static void openClassSelection() {
        invokeOpenClassSelection();
    }

    public static void applyClassSync(UUID playerId, PlayerClass playerClass, boolean receivedScroll) {
        invokeApplyClassSync(playerId, playerClass, receivedScroll);
    }

    public static void playCinematic(PlayerClass playerClass, int durationTicks) {
        invokePlayCinematic(playerClass, durationTicks);
    }

    private static void invokeOpenClassSelection() {
        if (!ensureLoaded()) {
            return;
        }
        try {
            openClassSelection.invoke(null);
        } catch (ReflectiveOperationException exception) {
            CursedDivineClasses.LOGGER.error("Failed to open class selection screen", exception);
        }
    }

    private static void invokeApplyClassSync(UUID playerId, PlayerClass playerClass, boolean receivedScroll) {
        if (!ensureLoaded()) {
            return;
        }
        try {
            applyClassSync.invoke(null, playerId, playerClass, receivedScroll);
        } catch (ReflectiveOperationException exception) {
            CursedDivineClasses.LOGGER.error("Failed to apply class sync for {}", playerId, exception);
        }
    }

    private static void invokePlayCinematic(PlayerClass playerClass, int durationTicks) {
        if (!ensureLoaded()) {
            return;
        }
        try {
            playCinematic.invoke(null, playerClass, durationTicks);
        } catch (ReflectiveOperationException exception) {
            CursedDivineClasses.LOGGER.error("Failed to play cinematic for {}", playerClass.id(), exception);
        }
    }

    /**
     * Lazy, one-time resolution. Returns false permanently after a failure, true once the class is
     * cached, and otherwise resolves the class and all three methods. getMethod finds only public
     * methods whose parameter types match exactly, including the primitive boolean and int.
     */
    private static boolean ensureLoaded() {
        if (loadFailed) {
            return false;
        }
        if (handlerClass != null) {
            return true;
        }
        try {
            handlerClass = Class.forName(HANDLER_CLASS);
            openClassSelection = handlerClass.getMethod("openClassSelection");
            applyClassSync = handlerClass.getMethod("applyClassSync", UUID.class, PlayerClass.class, boolean.class);
            playCinematic = handlerClass.getMethod("playCinematic", PlayerClass.class, int.class);
            return true;
        } catch (ReflectiveOperationException exception) {
            loadFailed = true;
            CursedDivineClasses.LOGGER.error("Failed to load client packet handlers", exception);
            return false;
        }
    }
}
