// Stand-in for Minecraft's EntitySelector: a player named on the command line.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public record EntitySelector(String playerName) {
    public ServerPlayer m_121139_(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81377_().m_6846_().m_11255_(playerName);
        if (player == null) {
            throw new CommandSyntaxException(new LiteralMessage("No player named " + playerName + " is online"));
        }
        return player;
    }
}
