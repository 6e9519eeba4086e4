// Stand-in for Minecraft's PlayerList: logins and logouts with their saved player data, respawns, operators and tracking.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();
    private final Map<String, Integer> operators = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        return List.copyOf(players);
    }

    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(player -> player.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer m_11255_(String name) {
        return players.stream().filter(player -> player.m_36316_().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void op(String name, int level) {
        operators.put(name, level);
        ServerPlayer player = m_11255_(name);
        if (player != null) {
            player.setPermissionLevel(level);
        }
    }

    // A player logs in: made, given back its saved data, placed in its level, then PlayerLoggedInEvent and tracking
    public ServerPlayer login(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, profile);
        player.gatherCapabilities();
        CompoundTag saved = savedPlayers.get(profile.getId());
        if (saved != null) {
            player.load(saved);
        } else {
            player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        }
        place(player, level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        startTracking(player);
        return player;
    }

    private void place(ServerPlayer player, ServerLevel level) {
        player.f_8906_ = new ServerGamePacketListenerImpl(player);
        player.setPermissionLevel(operators.getOrDefault(player.m_36316_().getName(), 0));
        level.m_7967_(player);
        players.add(player);
        if (server.client != null) {
            server.client.handlePlayerJoined(player);
        }
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedPlayers.put(player.m_20148_(), player.save(new CompoundTag()));
        player.m_284548_().m_143261_(player);
        players.remove(player);
        if (server.client != null) {
            server.client.handlePlayerLeft(player);
        }
    }

    // After death: a new player object takes the old one's place; Clone then PlayerRespawnEvent
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.m_36316_());
        player.gatherCapabilities();
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        old.m_284548_().m_143261_(old);
        players.remove(old);
        old.m_146870_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        player.f_8906_ = old.f_8906_;
        player.f_8906_.f_9743_ = player;
        player.setPermissionLevel(old.permissionLevel());
        server.m_129783_().m_7967_(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    // Players in the same level see each other: StartTracking both ways
    public void startTracking(ServerPlayer player) {
        for (ServerPlayer other : player.m_284548_().m_6907_()) {
            if (other != player) {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            }
        }
    }
}
