package dev.quavavel.curseddivineclasses;

import static dev.quavavel.curseddivineclasses.TestHost.fairies;
import static dev.quavavel.curseddivineclasses.TestHost.join;
import static dev.quavavel.curseddivineclasses.TestHost.server;
import static dev.quavavel.curseddivineclasses.TestHost.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.classsystem.capability.PlayerClassCapabilityProvider;
import dev.quavavel.curseddivineclasses.client.ClientPlayerClassCache;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;
import dev.quavavel.curseddivineclasses.gameplay.ChaosBacklashManager;
import dev.quavavel.curseddivineclasses.gameplay.TransformationManager;
import dev.quavavel.curseddivineclasses.network.SyncPlayerClassS2CPacket;
import dev.quavavel.curseddivineclasses.registry.ModBlocks;
import dev.quavavel.curseddivineclasses.registry.ModEntities;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FairyAndDataTest {
    private static final String CAPABILITY = "cursed_divine_classes:player_class";

    @AfterEach
    void reset() {
        TestHost.reset();
    }

    private static long syncs(ServerPlayer viewer, ServerPlayer target) {
        return viewer.f_8906_.sent.stream().filter(packet -> packet instanceof SyncPlayerClassS2CPacket sync
                && sync.playerId().equals(target.m_20148_())).count();
    }

    @Test
    void anElfGetsOneFairyThatOrbitsItAndKeepsItsOwnerWhenSaved() {
        ServerPlayer elf = join("Eli");
        PlayerClassData.setPlayerClass(elf, PlayerClass.ELF);
        elf.f_19797_ = 99;
        tick(1);
        assertEquals(1, fairies(elf).size());
        elf.f_19797_ = 199;
        tick(20);
        assertEquals(1, fairies(elf).size());
        FairyCompanionEntity fairy = fairies(elf).get(0);
        assertEquals(elf.m_20148_(), fairy.getOwnerId());
        assertTrue(Math.sqrt(fairy.m_20182_().m_82546_(elf.m_20182_()).m_82556_()) < 3.0D);
        assertFalse(fairy.m_6469_(elf.m_269291_().m_269425_(), 100.0F));

        CompoundTag saved = fairy.save(new CompoundTag());
        FairyCompanionEntity loaded = (FairyCompanionEntity) EntityType.loadEntity(saved, elf.m_9236_());
        assertEquals(elf.m_20148_(), loaded.getOwnerId());

        var controller = fairy.getAnimatableInstanceCache().getManagerForId(fairy.m_19879_()).getAnimationControllers().get("movement");
        fairy.m_20256_(new Vec3(0.1D, 0.0D, 0.0D));
        controller.process(0.0F);
        assertEquals(List.of("animation.fairy.orbit"), controller.getCurrentRawAnimation().getAnimationStages());
        fairy.m_20256_(Vec3.f_82478_);
        controller.process(0.0F);
        assertEquals(List.of("animation.fairy.hover"), controller.getCurrentRawAnimation().getAnimationStages());

        PlayerClassData.setPlayerClass(elf, PlayerClass.ANGEL);
        tick(1);
        assertTrue(fairies(elf).isEmpty());
    }

    @Test
    void noFairyForANonElfOrAPlayerYoungerThanFortyTicks() {
        ServerPlayer young = join("Eli");
        ServerPlayer nil = join("Nil");
        PlayerClassData.setPlayerClass(young, PlayerClass.ELF);
        young.f_19797_ = 39;
        nil.f_19797_ = 100;
        FairyCompanionEntity.ensureFor(young);
        FairyCompanionEntity.ensureFor(nil);
        assertTrue(fairies(young).isEmpty());
        young.f_19797_ = 40;
        FairyCompanionEntity.ensureFor(young);
        FairyCompanionEntity.ensureFor(young);
        assertEquals(1, fairies(young).size());
    }

    @Test
    void classDataIsSavedAndResyncedThroughDeathRespawnDimensionsAndTracking() {
        ServerPlayer alex = join("Alex");
        ServerPlayer bea = join("Bea");
        PlayerClassData.setPlayerClass(bea, PlayerClass.DEMON);
        FairyCompanionEntity fairy = ModEntities.FAIRY_COMPANION.get().m_20615_(bea.m_9236_());
        assertFalse(fairy.getCapability(PlayerClassCapabilityProvider.CAPABILITY).isPresent());

        long selfSyncs = syncs(bea, bea);
        bea.m_6469_(bea.m_269291_().m_269425_(), 100.0F);
        assertFalse(bea.m_6084_());
        ServerPlayer reborn = server().m_6846_().m_11236_(bea, false);
        assertEquals(PlayerClass.DEMON, PlayerClassData.getPlayerClass(reborn));
        assertTrue(PlayerClassData.hasReceivedScroll(reborn));
        assertEquals(selfSyncs + 1, syncs(reborn, reborn));

        ServerLevel nether = server().m_129880_(Level.f_46429_);
        reborn.m_8999_(nether, 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        assertEquals(selfSyncs + 2, syncs(reborn, reborn));

        ClientPlayerClassCache.clear();
        long alexSyncs = syncs(reborn, alex);
        alex.m_8999_(nether, 1.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        assertEquals(PlayerClass.DEMON, ClientPlayerClassCache.get(reborn.m_20148_()));
        // Alex's dimension change resyncs Alex to the players now around, and the start of tracking once more
        assertEquals(alexSyncs + 2, syncs(reborn, alex));
    }

    @Test
    void invalidOrMalformedSavedClassDataFallsBackToDefaults() {
        ServerPlayer alex = join("Alex");
        PlayerClassData.setPlayerClass(alex, PlayerClass.ELF);
        CompoundTag saved = alex.save(new CompoundTag());
        saved.m_128469_("ForgeCaps").m_128469_(CAPABILITY).m_128359_("ClassId", "wizard");
        alex.load(saved);
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(alex));
        assertTrue(PlayerClassData.hasReceivedScroll(alex));

        saved.m_128469_("ForgeCaps").m_128359_(CAPABILITY, "angel");
        alex.load(saved);
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(alex));
        assertFalse(PlayerClassData.hasReceivedScroll(alex));
    }

    @Test
    void legacyPersistentDataIsMigratedOnRepairAndRemoved() {
        ServerPlayer alex = join("Alex");
        PlayerClassData.resetToDefaults(alex);
        CompoundTag root = alex.getPersistentData();
        root.m_128359_("playerClass", "Elf");
        CompoundTag legacy = new CompoundTag();
        legacy.m_128379_("hasReceivedScroll", true);
        CompoundTag persisted = new CompoundTag();
        persisted.m_128365_("cursed_divine_classes", legacy);
        root.m_128365_("PlayerPersisted", persisted);

        assertEquals(PlayerClass.ELF, PlayerClassData.repair(alex));
        assertTrue(PlayerClassData.hasReceivedScroll(alex));
        assertTrue(root.m_128456_(), root::toString);
    }

    @Test
    void logoutClearsTheLightTheBacklashTheFairyAndTheTransformation() {
        join("Alex");
        ServerPlayer bea = join("Bea");
        PlayerClassData.setPlayerClass(bea, PlayerClass.ANGEL);
        bea.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SWORD_OF_LIGHT.get()));
        tick(1);
        BlockPos light = bea.m_20183_().m_7494_();
        assertTrue(bea.m_9236_().m_8055_(light).m_60713_(ModBlocks.DIVINE_LIGHT.get()));
        ChaosBacklashManager.schedule(bea, bea.m_9236_().m_46467_() + 5);
        TransformationManager.begin(bea, PlayerClass.ANGEL);
        FairyCompanionEntity fairy = ModEntities.FAIRY_COMPANION.get().m_20615_(bea.m_9236_());
        fairy.setOwnerId(bea.m_20148_());
        bea.m_9236_().m_7967_(fairy);

        server().m_6846_().logout(bea);
        assertTrue(bea.m_9236_().m_8055_(light).m_60795_());
        assertTrue(fairy.m_213877_());
        assertFalse(TransformationManager.isActive(bea));
        ServerPlayer back = server().m_6846_().login(bea.m_36316_().getName());
        tick(10);
        assertFalse(back.m_21023_(MobEffects.f_19615_));
    }
}
