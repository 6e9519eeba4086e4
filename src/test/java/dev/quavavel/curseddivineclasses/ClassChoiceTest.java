package dev.quavavel.curseddivineclasses;

import static dev.quavavel.curseddivineclasses.TestHost.CLIENT;
import static dev.quavavel.curseddivineclasses.TestHost.join;
import static dev.quavavel.curseddivineclasses.TestHost.lastMessage;
import static dev.quavavel.curseddivineclasses.TestHost.scrolls;
import static dev.quavavel.curseddivineclasses.TestHost.server;
import static dev.quavavel.curseddivineclasses.TestHost.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.client.ClientClassCinematicState;
import dev.quavavel.curseddivineclasses.client.ClientPlayerClassCache;
import dev.quavavel.curseddivineclasses.client.gui.ClassSelectionScreen;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.gameplay.TransformationManager;
import dev.quavavel.curseddivineclasses.network.NetworkHandler;
import dev.quavavel.curseddivineclasses.network.OpenClassSelectionS2CPacket;
import dev.quavavel.curseddivineclasses.network.PlayClassCinematicS2CPacket;
import dev.quavavel.curseddivineclasses.network.SelectClassC2SPacket;
import dev.quavavel.curseddivineclasses.network.SyncPlayerClassS2CPacket;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkDirection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClassChoiceTest {
    // A point inside the angel card and one inside the demon card, on the 480x270 GUI
    private static final int[] ANGEL_CARD = {100, 150};
    private static final int[] DEMON_CARD = {240, 150};

    @AfterEach
    void reset() {
        TestHost.reset();
    }

    private static void choose(PlayerClass playerClass) {
        NetworkHandler.CHANNEL.sendToServer(new SelectClassC2SPacket(playerClass));
    }

    @Test
    void aNewPlayerGetsOneScrollAndTheClassesAreSyncedBothWays() {
        ServerPlayer alex = join("Alex");
        ServerPlayer bea = join("Bea");
        assertEquals(1, scrolls(alex));
        assertTrue(PlayerClassData.hasReceivedScroll(alex));
        PlayerClassData.setPlayerClass(alex, PlayerClass.ELF);
        PlayerClassData.setPlayerClass(bea, PlayerClass.DEMON);

        server().m_6846_().logout(bea);
        bea = server().m_6846_().login(bea.m_36316_().getName());

        assertEquals(1, scrolls(bea));
        assertEquals(PlayerClass.DEMON, ClientPlayerClassCache.get(bea.m_20148_()));
        assertTrue(bea.f_8906_.sent.contains(new SyncPlayerClassS2CPacket(alex.m_20148_(), "elf", true)));
        assertTrue(bea.f_8906_.sent.contains(new SyncPlayerClassS2CPacket(bea.m_20148_(), "demon", true)));
    }

    @Test
    void aScrollForAFullInventoryIsDropped() {
        ServerPlayer alex = join("Alex");
        alex.m_150109_().f_35974_.replaceAll(stack -> new ItemStack(Items.f_42412_, 64));
        PlayerClassData.resetToDefaults(alex);
        server().m_6846_().logout(alex);
        alex = server().m_6846_().login(alex.m_36316_().getName());

        List<ItemEntity> dropped = alex.m_9236_().m_45976_(ItemEntity.class, alex.m_20191_().m_82400_(3.0D));
        assertEquals(1, dropped.size());
        assertTrue(dropped.get(0).m_32055_().m_150930_(dev.quavavel.curseddivineclasses.registry.ModItems.ANCIENT_CLASS_SCROLL.get()));
    }

    @Test
    void usingTheScrollOpensTheSelectionScreen() {
        ServerPlayer alex = join("Alex");
        assertEquals(InteractionResult.SUCCESS, alex.useItem(InteractionHand.MAIN_HAND));

        assertInstanceOf(ClassSelectionScreen.class, CLIENT.f_91080_);
        assertEquals(480, CLIENT.f_91080_.f_96543_);
        assertEquals(2, alex.m_9236_().sounds.size());
        assertEquals(2, alex.m_284548_().particles.size());
    }

    @Test
    void aPlayerWithAClassReopensTheScreenOnlyWhenReassignmentIsAllowed() {
        ServerPlayer alex = join("Alex");
        PlayerClassData.setPlayerClass(alex, PlayerClass.ANGEL);
        assertEquals(InteractionResult.FAIL, alex.useItem(InteractionHand.MAIN_HAND));
        assertNull(CLIENT.f_91080_);
        assertEquals("action bar message.cursed_divine_classes.class_locked", lastMessage(alex));

        ModConfigValues.ALLOW_SCROLL_REASSIGNMENT.set(true);
        alex.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(ClassSelectionScreen.class, CLIENT.f_91080_);
    }

    @Test
    void clickingACardBindsForEightTicksThenSendsTheChoice() {
        ServerPlayer alex = join("Alex");
        alex.useItem(InteractionHand.MAIN_HAND);
        CLIENT.render(0.5F);
        assertEquals(List.of(ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/gui/class_selection_parchment.png")),
                CLIENT.lastGui.textures);
        assertTrue(CLIENT.lastGui.texts.containsAll(List.of("Choose Your Path", "Angel", "Demon", "Elf", "This choice is permanent.")));
        assertTrue(CLIENT.lastGui.texts.stream().noneMatch(text -> text.startsWith("screen.")), CLIENT.lastGui.texts::toString);

        assertTrue(CLIENT.click(ANGEL_CARD[0], ANGEL_CARD[1], 0));
        tick(7);
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(alex));
        assertTrue(CLIENT.lastGui.texts.contains("Binding..."));
        tick(1);
        assertNull(CLIENT.f_91080_);
        assertEquals(PlayerClass.ANGEL, PlayerClassData.getPlayerClass(alex));
    }

    @Test
    void clicksOutsideTheCardsWithTheRightButtonOrWhileBindingDoNothing() {
        ServerPlayer alex = join("Alex");
        alex.useItem(InteractionHand.MAIN_HAND);
        assertFalse(CLIENT.click(5, 5, 0));
        assertFalse(CLIENT.click(ANGEL_CARD[0], ANGEL_CARD[1], 1));
        tick(10);
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(alex));

        assertTrue(CLIENT.click(ANGEL_CARD[0], ANGEL_CARD[1], 0));
        assertFalse(CLIENT.click(DEMON_CARD[0], DEMON_CARD[1], 0));
        tick(8);
        assertEquals(PlayerClass.ANGEL, PlayerClassData.getPlayerClass(alex));
    }

    @Test
    void theServerAppliesAChoiceMadeWithTheScrollInHand() {
        ServerPlayer alex = join("Alex");
        choose(PlayerClass.DEMON);

        assertEquals(PlayerClass.DEMON, PlayerClassData.getPlayerClass(alex));
        assertTrue(PlayerClassData.hasReceivedScroll(alex));
        assertEquals("chat message.cursed_divine_classes.class_selected", lastMessage(alex));
        assertEquals("You are now bound to the path of the Demon.", alex.messages.get(alex.messages.size() - 1).text().getString());
        assertEquals(0, scrolls(alex));
        assertEquals(PlayerClass.DEMON, ClientPlayerClassCache.get(alex.m_20148_()));
        assertEquals(PlayerClass.DEMON, ClientClassCinematicState.activeClass());
        assertEquals(90, ClientClassCinematicState.durationTicks());
        assertTrue(TransformationManager.isActive(alex));
        assertTrue(alex.f_8906_.sent.stream().anyMatch(packet -> packet instanceof ClientboundSetTitleTextPacket title
                && title.text().getString().equals("Descent")));
    }

    @Test
    void theChoiceIsDeniedWithoutTheScrollInHandAndNoneIsIgnored() {
        ServerPlayer alex = join("Alex");
        choose(PlayerClass.NONE);
        assertTrue(alex.messages.isEmpty());

        alex.m_150109_().f_35977_ = 1;
        choose(PlayerClass.ELF);
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(alex));
        assertEquals("action bar message.cursed_divine_classes.class_selection_denied", lastMessage(alex));
        assertEquals(1, scrolls(alex));
        assertFalse(TransformationManager.isActive(alex));
    }

    @Test
    void aCreativePlayerKeepsTheScroll() {
        ServerPlayer alex = join("Alex");
        alex.m_150110_().f_35937_ = true;
        choose(PlayerClass.ELF);
        assertEquals(PlayerClass.ELF, PlayerClassData.getPlayerClass(alex));
        assertEquals(1, scrolls(alex));
    }

    @Test
    void theTransformationHoldsThePlayerThenGrantsTheClassEffect() {
        ServerPlayer alex = join("Alex");
        ServerPlayer bea = join("Bea");
        choose(PlayerClass.ANGEL);
        alex.m_6034_(alex.m_20185_() + 3.0D, alex.m_20186_(), alex.m_20189_());
        tick(1);

        assertEquals(0.5D, alex.m_20185_(), 1.0E-9);
        assertEquals(1, alex.f_8906_.teleports);
        assertTrue(alex.m_21023_(MobEffects.f_19606_));
        assertTrue(alex.m_21023_(MobEffects.f_19620_));
        alex.m_5706_(bea);
        assertEquals(20.0F, bea.m_21223_());
        alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(dev.quavavel.curseddivineclasses.registry.ModItems.CELESTIAL_WINGS.get()));
        assertEquals(InteractionResult.PASS, alex.useItem(InteractionHand.MAIN_HAND));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(alex, InteractionHand.MAIN_HAND, alex.m_20183_())));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(alex, InteractionHand.MAIN_HAND, bea)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(alex, InteractionHand.MAIN_HAND, bea)));

        tick(88);
        assertTrue(TransformationManager.isActive(alex));
        assertFalse(alex.m_21023_(MobEffects.f_19605_));
        tick(1);
        assertFalse(TransformationManager.isActive(alex));
        assertTrue(alex.m_21023_(MobEffects.f_19605_));
        assertEquals(90, alex.f_8906_.teleports);
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(alex, InteractionHand.MAIN_HAND, alex.m_20183_())));
    }

    @Test
    void everyPacketSurvivesItsBytesAndAWrongDirectionIsRejected() {
        UUID id = UUID.randomUUID();
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        SyncPlayerClassS2CPacket.encode(new SyncPlayerClassS2CPacket(id, "angel", true), buffer);
        SelectClassC2SPacket.encode(new SelectClassC2SPacket(PlayerClass.ELF), buffer);
        PlayClassCinematicS2CPacket.encode(new PlayClassCinematicS2CPacket(PlayerClass.DEMON, 300), buffer);
        OpenClassSelectionS2CPacket.encode(new OpenClassSelectionS2CPacket(), buffer);
        assertEquals(new SyncPlayerClassS2CPacket(id, "angel", true), SyncPlayerClassS2CPacket.decode(buffer));
        assertEquals(new SelectClassC2SPacket(PlayerClass.ELF), SelectClassC2SPacket.decode(buffer));
        assertEquals(new PlayClassCinematicS2CPacket(PlayerClass.DEMON, 300), PlayClassCinematicS2CPacket.decode(buffer));
        assertEquals(new OpenClassSelectionS2CPacket(), OpenClassSelectionS2CPacket.decode(buffer));
        assertEquals(0, buffer.readableBytes());

        ServerPlayer alex = join("Alex");
        NetworkHandler.CHANNEL.deliver(new SyncPlayerClassS2CPacket(id, "angel", true), NetworkDirection.PLAY_TO_SERVER, alex);
        NetworkHandler.CHANNEL.deliver(new PlayClassCinematicS2CPacket(PlayerClass.DEMON, 300), NetworkDirection.PLAY_TO_SERVER, alex);
        NetworkHandler.CHANNEL.deliver(new OpenClassSelectionS2CPacket(), NetworkDirection.PLAY_TO_SERVER, alex);
        assertTrue(NetworkHandler.CHANNEL.deliver(new SelectClassC2SPacket(PlayerClass.ELF), NetworkDirection.PLAY_TO_CLIENT, null).getPacketHandled());
        assertEquals(PlayerClass.NONE, ClientPlayerClassCache.get(id));
        assertFalse(ClientClassCinematicState.active());
        assertNull(CLIENT.f_91080_);
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(alex));

        NetworkHandler.CHANNEL.deliver(new SyncPlayerClassS2CPacket(id, "angel", true), NetworkDirection.PLAY_TO_CLIENT, null);
        assertEquals(PlayerClass.ANGEL, ClientPlayerClassCache.get(id));
    }
}
