// Stand-in for Forge's SimpleChannel: messages go through bytes to their handler; the loopback joins the server
// and the one client in the JVM, and packets for other players stay recorded on their connections.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<Registration<?>> registrations = new ArrayList<>();

    private record Registration<MSG>(Class<MSG> type, int id, NetworkDirection direction, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() {
        return name;
    }

    public List<Class<?>> messageTypes() {
        return registrations.stream().<Class<?>>map(Registration::type).toList();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    @SuppressWarnings("unchecked")
    private <MSG> Registration<MSG> registration(MSG message) {
        return (Registration<MSG>) registrations.stream().filter(registration -> registration.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Invalid message " + message.getClass().getName()));
    }

    // Encodes to bytes, decodes them again and hands the copy to the handler with a Context of the given direction
    public <MSG> NetworkEvent.Context deliver(MSG message, NetworkDirection direction, ServerPlayer sender) {
        Registration<MSG> registration = registration(message);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(registration.id);
        registration.encoder.accept(message, buffer);
        int id = buffer.m_130242_();
        Registration<?> target = registrations.stream().filter(r -> r.id == id).findFirst().orElseThrow();
        return handle(target, buffer, direction, sender);
    }

    private static <M> NetworkEvent.Context handle(Registration<M> registration, FriendlyByteBuf buffer, NetworkDirection direction, ServerPlayer sender) {
        M decoded = registration.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        registration.handler.accept(decoded, () -> context);
        return context;
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Minecraft client = Minecraft.m_91087_();
        for (ServerPlayer player : target.players()) {
            if (client != null && client.f_91074_ != null && client.f_91074_.m_20148_().equals(player.m_20148_())) {
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            } else {
                player.f_8906_.sent.add(message);
            }
        }
    }

    public <MSG> void sendToServer(MSG message) {
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer sender = client.server().m_6846_().m_11259_(client.f_91074_.m_20148_());
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<MSG, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(SimpleChannel channel, Class<MSG> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            channel.registrations.add(new Registration<>(type, id, direction, encoder, decoder, handler));
        }
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
