// The stand-in host's example: boots the mod as the game does (a client with its integrated server, GUI 480x270),
// then plays the lines of standard input and prints what players and the console are told and the screen shown.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    private final Minecraft minecraft;
    private final Map<UUID, int[]> shown = new HashMap<>();
    private int consoleShown;
    private Screen screenShown;

    private Main(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // Load the mods, then the client's renderers and layers, then the integrated server with its commands
    public static Minecraft boot() {
        ModLoader loader = ModLoader.load(Dist.CLIENT);
        Minecraft minecraft = new Minecraft(480, 270);
        loader.postModBus(new EntityRenderersEvent.RegisterRenderers(minecraft.entityRenderDispatcher));
        minecraft.entityRenderDispatcher.build();
        loader.postModBus(new EntityRenderersEvent.AddLayers(minecraft.entityRenderDispatcher));
        minecraft.startServer();
        return minecraft;
    }

    public static void main(String[] args) throws IOException {
        Main main = new Main(boot());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                main.run(line.trim().split("\\s+"), line.trim());
                main.print();
            }
        }
    }

    private void run(String[] words, String line) {
        MinecraftServer server = minecraft.server();
        switch (words[0]) {
            case "join" -> server.m_6846_().login(words[1]);
            case "hold" -> {
                ServerPlayer player = player(words[1]);
                Item item = ForgeRegistries.ITEMS.getValue(words[2].contains(":")
                        ? ResourceLocation.parse(words[2]) : ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", words[2]));
                if (player != null && item != null) {
                    player.m_21008_(words.length > 3 && words[3].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, new ItemStack(item));
                } else {
                    System.out.println("no such player or item");
                }
            }
            case "use" -> {
                ServerPlayer player = player(words[1]);
                if (player != null) {
                    player.useItem(InteractionHand.MAIN_HAND);
                }
            }
            case "click" -> minecraft.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    minecraft.tick();
                }
            }
            default -> server.m_129892_().m_230957_(server.m_129893_(), line);
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = minecraft.server().m_6846_().m_11255_(name);
        if (player == null) {
            System.out.println("no player " + name);
        }
        return player;
    }

    private void print() {
        for (ServerPlayer player : minecraft.server().m_6846_().m_11314_()) {
            int[] counts = shown.computeIfAbsent(player.m_20148_(), id -> new int[2]);
            String name = player.m_36316_().getName();
            for (; counts[0] < player.messages.size(); counts[0]++) {
                ServerPlayer.ReceivedMessage message = player.messages.get(counts[0]);
                System.out.println("[" + name + (message.actionBar() ? " action bar] " : " chat] ") + message.text().getString());
            }
            for (; counts[1] < player.f_8906_.sent.size(); counts[1]++) {
                Object packet = player.f_8906_.sent.get(counts[1]);
                if (packet instanceof ClientboundSetTitleTextPacket title) {
                    System.out.println("[" + name + " title] " + title.text().getString());
                } else if (packet instanceof ClientboundSetSubtitleTextPacket subtitle) {
                    System.out.println("[" + name + " subtitle] " + subtitle.text().getString());
                }
            }
        }
        MinecraftServer server = minecraft.server();
        for (; consoleShown < server.consoleMessages.size(); consoleShown++) {
            System.out.println("[console] " + server.consoleMessages.get(consoleShown).getString());
        }
        if (minecraft.f_91080_ != screenShown) {
            screenShown = minecraft.f_91080_;
            System.out.println("[screen] " + (screenShown == null ? "closed" : screenShown.m_96636_().getString()));
        }
    }
}
