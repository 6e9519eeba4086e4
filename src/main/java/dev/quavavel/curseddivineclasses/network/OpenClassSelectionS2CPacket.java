/*
 * Carries no data: the packet's arrival alone tells the receiver to open class selection. handle
 * accepts it only on PLAY_TO_CLIENT and defers the work to ClientPacketDispatcher.
 */
package dev.quavavel.curseddivineclasses.network;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Opens the class selection screen on the receiving client.
 */
public record OpenClassSelectionS2CPacket() {

    /**
     * Writes nothing, matching decode, which reads nothing.
     */
    public static void encode(OpenClassSelectionS2CPacket packet, FriendlyByteBuf buffer) {
    }

    public static OpenClassSelectionS2CPacket decode(FriendlyByteBuf buffer) {
        return new OpenClassSelectionS2CPacket();
    }

    public static void handle(OpenClassSelectionS2CPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // A packet seen on the wrong direction is logged and still marked handled, so it is
        // dropped instead of left unprocessed.
        if (context.getDirection() != NetworkDirection.PLAY_TO_CLIENT) {
            CursedDivineClasses.LOGGER.warn("Rejected OpenClassSelectionS2CPacket on unexpected direction {}", context.getDirection());
            context.setPacketHandled(true);
            return;
        }
        // enqueueWork defers the call to the main-thread work queue instead of running it on the
        // network thread.
        context.enqueueWork(ClientPacketDispatcher::openClassSelection);
        context.setPacketHandled(true);
    }
}
