/*
 * Carries one player's UUID, class id string and scroll flag from the server to clients. encode
 * and decode must keep the order UUID, string, boolean. The handler accepts only PLAY_TO_CLIENT,
 * and in the enqueued work it turns the id back into a PlayerClass via fromId before passing
 * everything to ClientPacketDispatcher.applyClassSync.
 */
package dev.quavavel.curseddivineclasses.network;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends a player's class and scroll state from the server to the client.
 */
public record SyncPlayerClassS2CPacket(UUID playerId, String classId, boolean receivedScroll) {

    /**
     * The class travels as a plain string id here rather than an enum, unlike the other two
     * packets, and is resolved only on receipt.
     */
    public static void encode(SyncPlayerClassS2CPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.playerId);
        buffer.m_130070_(packet.classId);
        buffer.writeBoolean(packet.receivedScroll);
    }

    public static SyncPlayerClassS2CPacket decode(FriendlyByteBuf buffer) {
        // The string is read with the argument 32, so a class id from encode that this read
        // rejects breaks decoding of the whole packet.
        return new SyncPlayerClassS2CPacket(buffer.m_130259_(), buffer.m_130136_(32), buffer.readBoolean());
    }

    public static void handle(SyncPlayerClassS2CPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection() != NetworkDirection.PLAY_TO_CLIENT) {
            CursedDivineClasses.LOGGER.warn("Rejected SyncPlayerClassS2CPacket on unexpected direction {}", context.getDirection());
            context.setPacketHandled(true);
            return;
        }
        // PlayerClass.fromId runs inside the queued task, so the id is resolved when the work
        // executes, not on arrival.
        context.enqueueWork(() -> ClientPacketDispatcher.applyClassSync(packet.playerId,
                PlayerClass.fromId(packet.classId), packet.receivedScroll));
        context.setPacketHandled(true);
    }
}
