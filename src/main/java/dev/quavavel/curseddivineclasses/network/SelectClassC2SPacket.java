/*
 * Handles the client's class choice on the server. After a direction check, the enqueued work
 * validates the sender and class, repairs stored data, and requires both permission to choose and
 * a scroll in either hand. On success it stores the class, gives feedback, syncs, plays the
 * cinematic, starts the transformation, and finally consumes one scroll. Any RuntimeException
 * during this resets the player to defaults, removes the fairy, cancels the transformation and
 * syncs the reset state.
 */
package dev.quavavel.curseddivineclasses.network;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;
import dev.quavavel.curseddivineclasses.gameplay.TransformationManager;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Applies the player's class choice on the server and starts the transformation flow.
 */
public record SelectClassC2SPacket(PlayerClass playerClass) {

    public static void encode(SelectClassC2SPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130068_(packet.playerClass);
    }

    public static SelectClassC2SPacket decode(FriendlyByteBuf buffer) {
        return new SelectClassC2SPacket(buffer.m_130066_(PlayerClass.class));
    }

    /**
     * Only PLAY_TO_SERVER is accepted. The sender is resolved inside the queued task, and the
     * packet is marked handled whether or not the choice succeeds.
     */
    public static void handle(SelectClassC2SPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection() != NetworkDirection.PLAY_TO_SERVER) {
            CursedDivineClasses.LOGGER.warn("Rejected SelectClassC2SPacket on unexpected direction {}", context.getDirection());
            context.setPacketHandled(true);
            return;
        }
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender or a class whose selectable() is false is dropped before any state is
            // touched, so the catch block below can rely on a non-null player.
            if (player == null || !packet.playerClass.selectable()) {
                CursedDivineClasses.LOGGER.warn("Ignored SelectClassC2SPacket because sender or class was invalid");
                return;
            }

            try {
                // repair runs before the checks, so canChooseClass judges the repaired data rather
                // than whatever was stored.
                PlayerClassData.repair(player);
                // Both conditions must pass: permission from PlayerClassData and a scroll in the
                // main or off hand. A failure sends only the denial message and changes nothing.
                if (!PlayerClassData.canChooseClass(player) || !holdsScroll(player)) {
                    player.m_5661_(Component.m_237115_("message.cursed_divine_classes.class_selection_denied"), true);
                    CursedDivineClasses.LOGGER.debug("Denied class selection {} for {}", packet.playerClass.id(), player.m_36316_().getName());
                    return;
                }

                PlayerClassData.setPlayerClass(player, packet.playerClass);
                PlayerClassData.setReceivedScroll(player, true);
                FairyCompanionEntity.removeFor(player);
                player.m_5661_(Component.m_237110_("message.cursed_divine_classes.class_selected", packet.playerClass.displayName()), false);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.9F, 1.1F);
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    // Spawns 40 particles centred one block above the player's position, with
                    // spreads 0.5, 0.7 and 0.5 and speed 0.05.
                    serverLevel.m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1.0D,
                            player.m_20189_(), 40, 0.5D, 0.7D, 0.5D, 0.05D);
                }

                NetworkHandler.syncPlayerClass(player);
                NetworkHandler.playClassCinematic(player, packet.playerClass);
                TransformationManager.begin(player, packet.playerClass);
                // Runs last, so if any earlier step throws, the catch path resets the player while
                // the scroll stays in hand.
                consumeScroll(player);
                CursedDivineClasses.LOGGER.debug("Accepted class selection {} for {}", packet.playerClass.id(), player.m_36316_().getName());
            } catch (RuntimeException exception) {
                CursedDivineClasses.LOGGER.error("Failed to apply class selection {} for {}; resetting the player safely",
                        packet.playerClass.id(), player.m_36316_().getName(), exception);
                // Recovery mirrors the success path in reverse: data back to defaults, the fairy
                // removed, the transformation cancelled, then a sync so clients see the reset.
                PlayerClassData.resetToDefaults(player);
                FairyCompanionEntity.removeFor(player);
                TransformationManager.cancel(player);
                NetworkHandler.syncPlayerClass(player);
            }
        });
        context.setPacketHandled(true);
    }

    /**
     * Checks the main hand and the off hand for the same item that consumeScroll later takes.
     */
    private static boolean holdsScroll(ServerPlayer player) {
        return player.m_21205_().m_150930_(ModItems.ANCIENT_CLASS_SCROLL.get())
                || player.m_21206_().m_150930_(ModItems.ANCIENT_CLASS_SCROLL.get());
    }

    /**
     * Skips entirely when m_7500_ is true. Otherwise it takes exactly one scroll, preferring the
     * main hand and touching the off hand only when the main hand holds none.
     */
    private static void consumeScroll(ServerPlayer player) {
        if (player.m_7500_()) {
            return;
        }
        ItemStack mainHand = player.m_21205_();
        if (mainHand.m_150930_(ModItems.ANCIENT_CLASS_SCROLL.get())) {
            mainHand.m_41774_(1);
            return;
        }
        ItemStack offHand = player.m_21206_();
        if (offHand.m_150930_(ModItems.ANCIENT_CLASS_SCROLL.get())) {
            offHand.m_41774_(1);
        }
    }
}
