/*
 * Gates class-restricted actions on a player's stored class and sends a translated restriction
 * message when the check fails.
 */
package dev.quavavel.curseddivineclasses.util;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class ClassAccess {
    private ClassAccess() {
    }

    public static boolean hasClass(Player player, PlayerClass requiredClass) {
        return PlayerClassData.getPlayerClass(player) == requiredClass;
    }

    /**
     * Passes at once when the level flag tested first is set, without reading the class, so the
     * comparison and the message happen only while that flag is clear.
     */
    public static boolean ensure(Player player, PlayerClass requiredClass) {
        if (player.m_9236_().f_46443_) {
            return true;
        }
        if (hasClass(player, requiredClass)) {
            return true;
        }
        player.m_5661_(getRestrictionMessage(requiredClass), true);
        return false;
    }

    public static Component getRestrictionMessage(PlayerClass requiredClass) {
        // ELF, ANGEL and DEMON each map to their own key, and any other class falls back to
        // class_locked; a null argument makes the switch throw.
        return switch (requiredClass) {
            case ELF -> Component.m_237115_("message.cursed_divine_classes.only_elves");
            case ANGEL -> Component.m_237115_("message.cursed_divine_classes.only_angels");
            case DEMON -> Component.m_237115_("message.cursed_divine_classes.only_demons");
            default -> Component.m_237115_("message.cursed_divine_classes.class_locked");
        };
    }
}
