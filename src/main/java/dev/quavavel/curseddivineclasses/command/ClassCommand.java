/*
 * Registers the admin class command with get, reset and set branches, each of which takes one
 * target player. The handlers read or change the player's stored class through PlayerClassData.
 * Reset and set also remove the player's fairy companion and end with
 * NetworkHandler.syncPlayerClass once the stored data is final. Reset is gated by the
 * allowClassResetCommand config value and hands back a class scroll, while set accepts only known,
 * selectable class ids. Each handler returns 1 on success and 0 when it reports an error.
 */
package dev.quavavel.curseddivineclasses.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;
import dev.quavavel.curseddivineclasses.network.NetworkHandler;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ClassCommand {
    private ClassCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // One requires check on source.m_6761_(2) guards the whole tree, so every branch shares
        // it. The class argument is a single word, so an id containing spaces cannot be entered.
        dispatcher.register(Commands.m_82127_("class")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("get")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ClassCommand::getClass)))
                .then(Commands.m_82127_("reset")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ClassCommand::resetClass)))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("class", StringArgumentType.word())
                                        .executes(ClassCommand::setClass)))));
    }

    private static int getClass(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(context, "player");
        // Runs repair before reading, so the reported class comes from the repaired data rather
        // than from whatever was stored.
        PlayerClassData.repair(target);
        PlayerClass playerClass = PlayerClassData.getPlayerClass(target);
        context.getSource().m_288197_(() -> Component.m_237110_(
                "commands.cursed_divine_classes.class_get",
                target.m_5446_(),
                playerClass.displayName()), false);
        return 1;
    }

    private static int resetClass(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Checked before the target is resolved, so a disabled reset leaves the player untouched
        // and returns 0.
        if (!ModConfigValues.ALLOW_CLASS_RESET_COMMAND.get()) {
            context.getSource().m_81352_(Component.m_237115_("commands.cursed_divine_classes.class_reset_disabled"));
            return 0;
        }

        ServerPlayer target = EntityArgument.m_91474_(context, "player");
        // The order matters: the class and scroll flag are cleared and the companion removed
        // before the scroll is handed over, and the sync runs last so it carries the final state.
        PlayerClassData.setPlayerClass(target, PlayerClass.NONE);
        PlayerClassData.setReceivedScroll(target, false);
        FairyCompanionEntity.removeFor(target);
        giveScroll(target);
        NetworkHandler.syncPlayerClass(target);

        context.getSource().m_288197_(() -> Component.m_237110_("commands.cursed_divine_classes.class_reset", target.m_5446_()), true);
        return 1;
    }

    private static int setClass(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(context, "player");
        String classId = StringArgumentType.getString(context, "class");
        // fromIdNullable yields null for an unknown id. An unknown word fails the null check and a
        // known but non-selectable class fails the selectable check; both report invalid_class
        // with the raw text.
        PlayerClass playerClass = PlayerClass.fromIdNullable(classId);
        if (playerClass == null || !playerClass.selectable()) {
            context.getSource().m_81352_(Component.m_237110_("commands.cursed_divine_classes.invalid_class", classId));
            return 0;
        }

        PlayerClassData.setPlayerClass(target, playerClass);
        // Unlike reset, set marks the scroll as received and gives no scroll item.
        PlayerClassData.setReceivedScroll(target, true);
        // Any existing companion is removed even when the new class is the same as the old one.
        FairyCompanionEntity.removeFor(target);
        NetworkHandler.syncPlayerClass(target);

        context.getSource().m_288197_(() -> Component.m_237110_(
                "commands.cursed_divine_classes.class_set",
                target.m_5446_(),
                playerClass.displayName()), true);
        return 1;
    }

    // Gives a scroll unless the player already holds one; drops it if the inventory is full.
    private static void giveScroll(ServerPlayer player) {
        ItemStack stack = new ItemStack(ModItems.ANCIENT_CLASS_SCROLL.get());
        // The second inventory call runs only when the first returns false, and m_36176_ receives
        // the stack only when both return false.
        if (!player.m_150109_().m_36063_(stack) && !player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
