// Stand-in for Minecraft's ServerGamePacketListenerImpl: a server player's connection, recording what is sent and applying teleports.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerPlayer f_9743_;
    public final List<Object> sent = new ArrayList<>();
    public int teleports;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
    }

    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        f_9743_.m_7678_(x, y, z, yRot, xRot);
        teleports++;
    }
}
