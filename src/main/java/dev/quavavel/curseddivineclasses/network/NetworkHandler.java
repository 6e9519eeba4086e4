/*
 * Owns the mod's single SimpleChannel, registers its four packet types, and provides the
 * server-side helpers that send them. register must run before any send so each type has an id.
 * Each send helper skips with a warning when the player or its f_8906_ field is null, then targets
 * either one player or the player plus those tracking it. Sync packets are built from
 * PlayerClassData at the moment of sending, so they carry the current stored state.
 */
package dev.quavavel.curseddivineclasses.network;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.gameplay.TransformationManager;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registers the mod's packets and centralizes the helpers that send them.
 */
public final class NetworkHandler {

    private static final String PROTOCOL_VERSION = "2";
    /**
     * Both acceptance predicates compare the peer's version string with "2", so a peer reporting a
     * different string is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * The next discriminator to hand out, incremented per registration, so ids depend on call
     * order.
     */
    private static int packetId;
    private static boolean registered;

    private NetworkHandler() {
    }

    /**
     * Repeated calls return early. Without the guard, a second pass would register the same types
     * again with ids 4 to 7.
     */
    public static void register() {
        if (registered) {
            return;
        }
        // Registration order fixes the ids: 0 open selection, 1 select class, 2 sync, 3 cinematic.
        // Reordering these calls changes every id after the moved one.
        registerMessage(OpenClassSelectionS2CPacket.class, OpenClassSelectionS2CPacket::encode,
                OpenClassSelectionS2CPacket::decode, OpenClassSelectionS2CPacket::handle, NetworkDirection.PLAY_TO_CLIENT);
        registerMessage(SelectClassC2SPacket.class, SelectClassC2SPacket::encode,
                SelectClassC2SPacket::decode, SelectClassC2SPacket::handle, NetworkDirection.PLAY_TO_SERVER);
        registerMessage(SyncPlayerClassS2CPacket.class, SyncPlayerClassS2CPacket::encode,
                SyncPlayerClassS2CPacket::decode, SyncPlayerClassS2CPacket::handle, NetworkDirection.PLAY_TO_CLIENT);
        registerMessage(PlayClassCinematicS2CPacket.class, PlayClassCinematicS2CPacket::encode,
                PlayClassCinematicS2CPacket::decode, PlayClassCinematicS2CPacket::handle, NetworkDirection.PLAY_TO_CLIENT);
        registered = true;
        CursedDivineClasses.LOGGER.debug("Registered networking channel {}", CHANNEL);
    }

    public static void openClassSelection(ServerPlayer player) {
        if (player == null || player.f_8906_ == null) {
            CursedDivineClasses.LOGGER.warn("Skipped openClassSelection because player or connection was null");
            return;
        }
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenClassSelectionS2CPacket());
        CursedDivineClasses.LOGGER.debug("Sent class selection screen packet to {}", player.m_36316_().getName());
    }

    /**
     * TRACKING_ENTITY_AND_SELF sends the player's own class state to that player and to every
     * client tracking them, so others render the same class.
     */
    public static void syncPlayerClass(ServerPlayer player) {
        if (player == null || player.f_8906_ == null) {
            CursedDivineClasses.LOGGER.warn("Skipped syncPlayerClass because player or connection was null");
            return;
        }
        SyncPlayerClassS2CPacket packet = createSyncPacket(player);
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
        CursedDivineClasses.LOGGER.debug("Synced class {} for {}", packet.classId(), player.m_36316_().getName());
    }

    /**
     * Sends the target's state to the viewer alone. Only the viewer's f_8906_ is checked, because
     * the target is just a data source here.
     */
    public static void syncPlayerClassToViewer(ServerPlayer viewer, ServerPlayer target) {
        if (viewer == null || target == null || viewer.f_8906_ == null) {
            CursedDivineClasses.LOGGER.warn("Skipped syncPlayerClassToViewer because viewer/target/connection was null");
            return;
        }
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), createSyncPacket(target));
    }

    /**
     * The duration is read from TransformationManager at send time, so the cinematic length
     * follows whatever that returns now.
     */
    public static void playClassCinematic(ServerPlayer player, PlayerClass playerClass) {
        if (player == null || player.f_8906_ == null) {
            CursedDivineClasses.LOGGER.warn("Skipped playClassCinematic because player or connection was null");
            return;
        }
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PlayClassCinematicS2CPacket(playerClass, TransformationManager.durationTicks()));
        CursedDivineClasses.LOGGER.debug("Triggered {} cinematic for {}", playerClass.id(), player.m_36316_().getName());
    }

    /**
     * Pairs the player's m_20148_ id with the stored class id string and scroll flag; both sync
     * helpers share it so the payloads match.
     */
    private static SyncPlayerClassS2CPacket createSyncPacket(ServerPlayer player) {
        return new SyncPlayerClassS2CPacket(player.m_20148_(), PlayerClassData.getClassId(player),
                PlayerClassData.hasReceivedScroll(player));
    }

    private static <MSG> void registerMessage(Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler,
            NetworkDirection direction) {
        // Post-increment hands out the current packetId and then advances it, starting from 0.
        CHANNEL.messageBuilder(type, packetId++, direction)
                .encoder(encoder)
                .decoder(decoder)
                .consumerMainThread(handler)
                .add();
        CursedDivineClasses.LOGGER.debug("Registered packet {} as {}", type.getSimpleName(), direction);
    }
}
