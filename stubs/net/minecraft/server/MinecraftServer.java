// Stand-in for Minecraft's MinecraftServer: the overworld and the Nether, the player list, the commands and the console.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class MinecraftServer {
    public final List<Component> consoleMessages = new ArrayList<>();
    public Minecraft client;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(null, "Server", 4, this);
    }

    public void m_213846_(Component message) {
        consoleMessages.add(message);
    }

    public void tick() {
        levels.values().forEach(ServerLevel::tick);
    }
}
