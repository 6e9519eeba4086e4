/*
 * Carries a class and a duration in ticks from server to client so the receiver can play the
 * matching transformation cinematic. encode and decode must keep the same field order. handle
 * accepts only PLAY_TO_CLIENT and forwards both values to ClientPacketDispatcher.playCinematic
 * inside enqueued work.
 */
package dev.quavavel.curseddivineclasses.network;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Triggers the transformation cinematic for the player.
 */
public record PlayClassCinematicS2CPacket(PlayerClass playerClass, int durationTicks) {

    public static void encode(PlayClassCinematicS2CPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130068_(packet.playerClass);
        buffer.m_130130_(packet.durationTicks);
    }

    public static PlayClassCinematicS2CPacket decode(FriendlyByteBuf buffer) {
        return new PlayClassCinematicS2CPacket(buffer.m_130066_(PlayerClass.class), buffer.m_130242_());
    }

    public static void handle(PlayClassCinematicS2CPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection() != NetworkDirection.PLAY_TO_CLIENT) {
            CursedDivineClasses.LOGGER.warn("Rejected PlayClassCinematicS2CPacket on unexpected direction {}", context.getDirection());
            context.setPacketHandled(true);
            return;
        }
        // The lambda captures the decoded record, so the queued task uses the values that arrived
        // rather than re-reading the buffer.
        context.enqueueWork(() -> ClientPacketDispatcher.playCinematic(packet.playerClass, packet.durationTicks));
        context.setPacketHandled(true);
    }
}
