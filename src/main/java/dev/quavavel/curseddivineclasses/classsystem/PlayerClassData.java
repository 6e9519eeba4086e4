package dev.quavavel.curseddivineclasses.classsystem;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.capability.IPlayerClassData;
import dev.quavavel.curseddivineclasses.classsystem.capability.PlayerClassCapabilityProvider;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public final class PlayerClassData {
    private static final String LEGACY_ROOT = "cursed_divine_classes";
    private static final String LEGACY_TEMP_CHAOS_BACKLASH =
            "cursed_divine_classes_chaos_backlash";
    private static final String LEGACY_TEMP_DIVINE_LIGHT =
            "cursed_divine_classes_divine_light";
    private static final List<String> LEGACY_CLASS_KEYS = List.of(
            "ClassId",
            "classId",
            "class",
            "playerClass",
            "player_class",
            "cursed_divine_classes_class");
    private static final List<String> LEGACY_SCROLL_KEYS = List.of(
            "ReceivedScroll",
            "receivedScroll",
            "hasReceivedScroll",
            "cursed_divine_classes_received_scroll");

    private PlayerClassData() {
    }

    public static PlayerClass getPlayerClass(Player player) {
        return getData(player)
                .map(IPlayerClassData::playerClass)
                .orElse(PlayerClass.NONE);
    }

    public static String getClassId(Player player) {
        return getPlayerClass(player).id();
    }

    public static void setPlayerClass(Player player, PlayerClass playerClass) {
        PlayerClass resolvedClass = playerClass == null ? PlayerClass.NONE : playerClass;
        mutate(player, data -> data.setPlayerClass(resolvedClass));

        if (player instanceof ServerPlayer serverPlayer) {
            CursedDivineClasses.LOGGER.debug(
                    "Assigned class {} to {}",
                    resolvedClass.id(),
                    serverPlayer.m_36316_().getName());
        }
    }

    public static boolean hasReceivedScroll(Player player) {
        return getData(player)
                .map(IPlayerClassData::hasReceivedScroll)
                .orElse(false);
    }

    public static void setReceivedScroll(Player player, boolean received) {
        mutate(player, data -> data.setReceivedScroll(received));
    }

    public static boolean canChooseClass(ServerPlayer player) {
        return getPlayerClass(player) == PlayerClass.NONE
                || ModConfigValues.ALLOW_SCROLL_REASSIGNMENT.get();
    }

    public static void resetToDefaults(Player player) {
        mutate(player, data -> {
            data.setPlayerClass(PlayerClass.NONE);
            data.setReceivedScroll(false);
        });

        cleanupLegacyPersistentData(player);
    }

    public static PlayerClass repair(Player player) {
        if (player == null) {
            CursedDivineClasses.LOGGER.warn("Attempted to repair class data for a null player reference");
            return PlayerClass.NONE;
        }

        migrateLegacyPersistentData(player);

        Optional<IPlayerClassData> data = getData(player);
        if (data.isEmpty()) {
            CursedDivineClasses.LOGGER.warn("Unable to repair missing class capability for {}", player.m_6302_());
            return PlayerClass.NONE;
        }

        String storedClassId = data.get().classId();
        PlayerClass repairedClass = PlayerClass.fromId(storedClassId);
        if (storedClassId == null
                || storedClassId.isBlank()
                || !PlayerClass.isValidId(storedClassId)
                || !repairedClass.id().equals(storedClassId)) {
            data.get().setPlayerClass(repairedClass);
            CursedDivineClasses.LOGGER.warn(
                    "Repaired invalid class data for {}. stored='{}', repaired='{}'",
                    player.m_6302_(),
                    storedClassId,
                    repairedClass.id());
        }

        cleanupLegacyPersistentData(player);

        return repairedClass;
    }

    public static void copyFrom(Player oldPlayer, Player newPlayer) {
        if (oldPlayer == null || newPlayer == null) {
            CursedDivineClasses.LOGGER.warn(
                    "Unable to copy class capability during clone because one of the player references was null");
            return;
        }

        Optional<IPlayerClassData> oldData = getData(oldPlayer);
        Optional<IPlayerClassData> newData = getData(newPlayer);

        if (oldData.isEmpty() || newData.isEmpty()) {
            CursedDivineClasses.LOGGER.warn(
                    "Unable to copy class capability during clone. oldPresent={}, newPresent={}, old={}, new={}",
                    oldData.isPresent(),
                    newData.isPresent(),
                    oldPlayer.m_6302_(),
                    newPlayer.m_6302_());
            resetToDefaults(newPlayer);
            return;
        }

        try {
            newData.get().copyFrom(oldData.get());
            repair(newPlayer);
            if (newPlayer instanceof ServerPlayer serverPlayer) {
                CursedDivineClasses.LOGGER.debug(
                        "Copied class capability to cloned player {}",
                        serverPlayer.m_36316_().getName());
            }
        } catch (RuntimeException exception) {
            CursedDivineClasses.LOGGER.error(
                    "Failed to copy class capability from {} to {}; resetting cloned data safely",
                    oldPlayer.m_6302_(),
                    newPlayer.m_6302_(),
                    exception);
            resetToDefaults(newPlayer);
        }
    }

    public static Optional<IPlayerClassData> getData(Player player) {
        if (player == null) {
            CursedDivineClasses.LOGGER.warn("Attempted to access class capability for a null player reference");
            return Optional.empty();
        }

        try {
            return player.getCapability(PlayerClassCapabilityProvider.CAPABILITY).resolve();
        } catch (RuntimeException exception) {
            CursedDivineClasses.LOGGER.error(
                    "Failed to resolve class capability for {}",
                    player.m_6302_(),
                    exception);
            return Optional.empty();
        }
    }

    public static void mutate(Player player, Consumer<IPlayerClassData> consumer) {
        if (player == null) {
            CursedDivineClasses.LOGGER.warn("Attempted to mutate class capability for a null player reference");
            return;
        }

        if (consumer == null) {
            CursedDivineClasses.LOGGER.warn(
                    "Attempted to mutate class capability for {} with a null consumer",
                    player.m_6302_());
            return;
        }

        Optional<IPlayerClassData> data = getData(player);
        if (data.isPresent()) {
            try {
                consumer.accept(data.get());
            } catch (RuntimeException exception) {
                CursedDivineClasses.LOGGER.error(
                        "Failed to mutate class capability for {}",
                        player.m_6302_(),
                        exception);
            }
        } else {
            CursedDivineClasses.LOGGER.warn("Missing class capability for player {}", player.m_6302_());
        }
    }

    private static void migrateLegacyPersistentData(Player player) {
        LegacyData legacyData = readLegacyPersistentData(player);
        if (!legacyData.foundAny()) {
            return;
        }

        Optional<IPlayerClassData> data = getData(player);
        if (data.isEmpty()) {
            CursedDivineClasses.LOGGER.warn(
                    "Found legacy class data for {} but the current capability was missing",
                    player.m_6302_());
            return;
        }

        if (data.get().playerClass() == PlayerClass.NONE && legacyData.playerClass().selectable()) {
            data.get().setPlayerClass(legacyData.playerClass());
            CursedDivineClasses.LOGGER.warn(
                    "Migrated legacy class '{}' into the capability for {}",
                    legacyData.playerClass().id(),
                    player.m_6302_());
        }

        if (!data.get().hasReceivedScroll() && legacyData.receivedScroll()) {
            data.get().setReceivedScroll(true);
            CursedDivineClasses.LOGGER.warn("Recovered legacy scroll state for {}", player.m_6302_());
        }
    }

    private static LegacyData readLegacyPersistentData(Player player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.m_128425_("PlayerPersisted", 10)
                ? root.m_128469_("PlayerPersisted")
                : new CompoundTag();

        CompoundTag legacyRoot = root.m_128425_(LEGACY_ROOT, 10)
                ? root.m_128469_(LEGACY_ROOT)
                : new CompoundTag();
        CompoundTag legacyPersisted = persisted.m_128425_(LEGACY_ROOT, 10)
                ? persisted.m_128469_(LEGACY_ROOT)
                : new CompoundTag();

        String legacyClassId = firstString(root, persisted, legacyRoot, legacyPersisted);
        boolean foundClass = legacyClassId != null;
        PlayerClass legacyClass = PlayerClass.fromId(legacyClassId);
        if (foundClass && !PlayerClass.isValidId(legacyClassId)) {
            CursedDivineClasses.LOGGER.warn(
                    "Found invalid legacy class value '{}' for {}; repairing it to '{}'",
                    legacyClassId,
                    player.m_6302_(),
                    PlayerClass.NONE.id());
        }

        Boolean legacyScroll = firstBoolean(root, persisted, legacyRoot, legacyPersisted);

        return new LegacyData(
                legacyClass,
                legacyScroll != null && legacyScroll,
                foundClass,
                legacyScroll != null);
    }

    private static void cleanupLegacyPersistentData(Player player) {
        if (player == null) {
            return;
        }

        CompoundTag root = player.getPersistentData();
        cleanupLegacyKeys(root);

        if (root.m_128425_("PlayerPersisted", 10)) {
            CompoundTag persisted = root.m_128469_("PlayerPersisted");
            cleanupLegacyKeys(persisted);
            if (persisted.m_128456_()) {
                root.m_128473_("PlayerPersisted");
            } else {
                root.m_128365_("PlayerPersisted", persisted);
            }
        }
    }

    @Nullable
    private static String firstString(CompoundTag... tags) {
        for (CompoundTag tag : tags) {
            if (tag == null) {
                continue;
            }

            for (String key : LEGACY_CLASS_KEYS) {
                if (tag.m_128425_(key, 8)) {
                    return tag.m_128461_(key);
                }
            }
        }

        return null;
    }

    @Nullable
    private static Boolean firstBoolean(CompoundTag... tags) {
        for (CompoundTag tag : tags) {
            if (tag == null) {
                continue;
            }

            for (String key : LEGACY_SCROLL_KEYS) {
                if (tag.m_128425_(key, 1)) {
                    return tag.m_128471_(key);
                }
            }
        }

        return null;
    }

    private static void cleanupLegacyKeys(CompoundTag tag) {
        if (tag == null) {
            return;
        }

        for (String key : LEGACY_CLASS_KEYS) {
            tag.m_128473_(key);
        }
        for (String key : LEGACY_SCROLL_KEYS) {
            tag.m_128473_(key);
        }
        tag.m_128473_(LEGACY_TEMP_CHAOS_BACKLASH);
        tag.m_128473_(LEGACY_TEMP_DIVINE_LIGHT);

        if (tag.m_128425_(LEGACY_ROOT, 10)) {
            CompoundTag legacyRoot = tag.m_128469_(LEGACY_ROOT);
            for (String key : LEGACY_CLASS_KEYS) {
                legacyRoot.m_128473_(key);
            }
            for (String key : LEGACY_SCROLL_KEYS) {
                legacyRoot.m_128473_(key);
            }
            legacyRoot.m_128473_(LEGACY_TEMP_CHAOS_BACKLASH);
            legacyRoot.m_128473_(LEGACY_TEMP_DIVINE_LIGHT);

            if (legacyRoot.m_128456_()) {
                tag.m_128473_(LEGACY_ROOT);
            } else {
                tag.m_128365_(LEGACY_ROOT, legacyRoot);
            }
        }
    }

    private record LegacyData(
            PlayerClass playerClass,
            boolean receivedScroll,
            boolean foundClass,
            boolean foundScroll) {
        private boolean foundAny() {
            return foundClass || foundScroll;
        }
    }
}
