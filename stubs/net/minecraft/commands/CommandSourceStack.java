// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, and where its replies go.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final String textName;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(ServerPlayer player, String textName, int permissionLevel, MinecraftServer server) {
        this.player = player;
        this.textName = textName;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    private void tell(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            server.m_213846_(message);
        }
    }

    // Broadcast successes also reach the other operators and, for a player's command, the console
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        Component text = message.get();
        tell(text);
        if (broadcast) {
            Component notice = Component.m_237113_(textName + " (to operators): " + text.getString());
            for (ServerPlayer other : server.m_6846_().m_11314_()) {
                if (other != player && other.permissionLevel() >= 2) {
                    other.m_213846_(notice);
                }
            }
            if (player != null) {
                server.m_213846_(notice);
            }
        }
    }

    public void m_81352_(Component message) {
        tell(message);
    }
}
