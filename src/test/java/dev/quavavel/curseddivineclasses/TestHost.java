package dev.quavavel.curseddivineclasses;

import dev.quavavel.curseddivineclasses.client.ClientClassCinematicState;
import dev.quavavel.curseddivineclasses.client.ClientPlayerClassCache;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;

/**
 * Boots the mod once on the stand-in host, as the game loads it, and gives the tests its players and ticks.
 */
final class TestHost {
    static final Minecraft CLIENT = Main.boot();
    private static int joined;

    private TestHost() {
    }

    static MinecraftServer server() {
        return CLIENT.server();
    }

    // The first player to join after a reset is the client's own player
    static ServerPlayer join(String name) {
        return server().m_6846_().login(name + ++joined);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            CLIENT.tick();
        }
    }

    static void reset() {
        server().m_6846_().m_11314_().forEach(player -> server().m_6846_().logout(player));
        ModConfigValues.SPEC.load();
        for (ServerLevel level : List.of(server().m_129783_(), server().m_129880_(Level.f_46429_))) {
            level.entities().forEach(Entity::m_146870_);
            level.sounds.clear();
            level.particles.clear();
            level.setBiome(Biomes.PLAINS);
            level.m_104752_(0L);
            BlockPos.m_121940_(new BlockPos(-8, 56, -8), new BlockPos(8, 72, 8)).forEach(pos -> level.m_7471_(pos, false));
        }
        ClientClassCinematicState.clear();
        ClientPlayerClassCache.clear();
    }

    static int count(ServerPlayer player, Item item) {
        return player.m_150109_().f_35974_.stream().filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum()
                + player.m_150109_().f_35976_.stream().filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    static List<FairyCompanionEntity> fairies(ServerPlayer owner) {
        return owner.m_9236_().m_45976_(FairyCompanionEntity.class, owner.m_20191_().m_82400_(64.0D));
    }

    static int scrolls(ServerPlayer player) {
        return count(player, ModItems.ANCIENT_CLASS_SCROLL.get());
    }

    // The lang key of the player's last message, and whether it went to the action bar
    static String lastMessage(ServerPlayer player) {
        ServerPlayer.ReceivedMessage message = player.messages.get(player.messages.size() - 1);
        return (message.actionBar() ? "action bar " : "chat ") + ((MutableComponent) message.text()).key();
    }

    static String lastConsole() {
        return server().consoleMessages.get(server().consoleMessages.size() - 1).getString();
    }

    static String command(String line) {
        server().m_129892_().m_230957_(server().m_129893_(), line);
        return lastConsole();
    }
}
