package dev.quavavel.curseddivineclasses;

import static dev.quavavel.curseddivineclasses.TestHost.command;
import static dev.quavavel.curseddivineclasses.TestHost.fairies;
import static dev.quavavel.curseddivineclasses.TestHost.join;
import static dev.quavavel.curseddivineclasses.TestHost.scrolls;
import static dev.quavavel.curseddivineclasses.TestHost.server;
import static dev.quavavel.curseddivineclasses.TestHost.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.client.ClientPlayerClassCache;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;
import dev.quavavel.curseddivineclasses.network.SyncPlayerClassS2CPacket;

import java.util.Collections;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClassCommandTest {
    @AfterEach
    void reset() {
        TestHost.reset();
    }

    private static String name(ServerPlayer player) {
        return player.m_36316_().getName();
    }

    @Test
    void getSetAndResetRunThroughTheRegisteredCommand() {
        ServerPlayer alex = join("Alex");
        ServerPlayer bea = join("Bea");
        server().m_6846_().op(name(bea), 2);

        assertEquals("Set the class of " + name(alex) + " to Elf.", command("class set " + name(alex) + " elf"));
        assertEquals(PlayerClass.ELF, PlayerClassData.getPlayerClass(alex));
        assertEquals(PlayerClass.ELF, ClientPlayerClassCache.get(alex.m_20148_()));
        assertEquals("Server (to operators): Set the class of " + name(alex) + " to Elf.", bea.messages.get(bea.messages.size() - 1).text().getString());
        assertEquals(name(alex) + "'s class: Elf", command("class get " + name(alex)));

        assertEquals("Reset the class of " + name(alex) + ".", command("class reset " + name(alex)));
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(alex));
        assertFalse(PlayerClassData.hasReceivedScroll(alex));
        assertEquals(1, scrolls(alex));
        assertEquals(PlayerClass.NONE, ClientPlayerClassCache.get(alex.m_20148_()));
    }

    @Test
    void anUnknownClassOrNoneFailsWithInvalidClass() {
        ServerPlayer alex = join("Alex");
        PlayerClassData.setPlayerClass(alex, PlayerClass.DEMON);
        assertEquals("Unknown class 'wizard'. Use angel, demon or elf.", command("class set " + name(alex) + " wizard"));
        assertEquals("Unknown class 'none'. Use angel, demon or elf.", command("class set " + name(alex) + " none"));
        assertEquals(PlayerClass.DEMON, PlayerClassData.getPlayerClass(alex));
    }

    @Test
    void resetGivesTheScrollBackOnlyWhenNoneIsHeldAndCanBeDisabled() {
        ServerPlayer alex = join("Alex");
        alex.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        command("class reset " + name(alex));
        assertEquals(1, scrolls(alex));

        alex.m_150109_().f_35974_.replaceAll(stack -> new ItemStack(net.minecraft.world.item.Items.f_42412_, 64));
        command("class reset " + name(alex));
        assertEquals(1, alex.m_9236_().m_45976_(net.minecraft.world.entity.item.ItemEntity.class, alex.m_20191_().m_82400_(3.0D)).size());

        command("class set " + name(alex) + " angel");
        ModConfigValues.ALLOW_CLASS_RESET_COMMAND.set(false);
        assertEquals("Class resets are disabled in the config.", command("class reset " + name(alex)));
        assertEquals(PlayerClass.ANGEL, PlayerClassData.getPlayerClass(alex));
    }

    @Test
    void setAndResetRemoveAnElfsFairyAndSyncTheClass() {
        ServerPlayer alex = join("Alex");
        ServerPlayer bea = join("Bea");
        command("class set " + name(bea) + " elf");
        tick(40);
        FairyCompanionEntity.ensureFor(bea);
        assertEquals(1, fairies(bea).size());
        command("class set " + name(bea) + " angel");
        assertEquals(0, fairies(bea).size());
        assertTrue(bea.f_8906_.sent.contains(new SyncPlayerClassS2CPacket(bea.m_20148_(), "angel", true)));

        command("class set " + name(bea) + " elf");
        FairyCompanionEntity.ensureFor(bea);
        command("class reset " + name(bea));
        assertEquals(0, fairies(bea).size());
        assertTrue(bea.f_8906_.sent.contains(new SyncPlayerClassS2CPacket(bea.m_20148_(), "none", false)));
        assertEquals(PlayerClass.NONE, ClientPlayerClassCache.get(bea.m_20148_()));
        assertEquals(Collections.emptyList(), alex.messages);
    }

    @Test
    void anUnknownPlayerOrAMissingPermissionFails() {
        ServerPlayer alex = join("Alex");
        assertEquals("No player named Nobody is online", command("class get Nobody"));
        assertEquals("No command you may run matches: nothing here", command("nothing here"));

        server().m_129892_().m_230957_(alex.m_20203_(), "class set " + name(alex) + " demon");
        assertEquals("No command you may run matches: class set " + name(alex) + " demon", alex.messages.get(0).text().getString());
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(alex));

        server().m_6846_().op(name(alex), 2);
        server().m_129892_().m_230957_(alex.m_20203_(), "class set " + name(alex) + " demon");
        assertEquals(PlayerClass.DEMON, PlayerClassData.getPlayerClass(alex));
    }
}
