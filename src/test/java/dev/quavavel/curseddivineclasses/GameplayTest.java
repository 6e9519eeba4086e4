package dev.quavavel.curseddivineclasses;

import static dev.quavavel.curseddivineclasses.TestHost.count;
import static dev.quavavel.curseddivineclasses.TestHost.join;
import static dev.quavavel.curseddivineclasses.TestHost.lastMessage;
import static dev.quavavel.curseddivineclasses.TestHost.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.registry.ModBlocks;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GameplayTest {
    static final class Undead extends Mob {
        static final EntityType<Undead> TYPE = EntityType.Builder.m_20704_(Undead::new, MobCategory.MONSTER).m_20712_("undead");

        static {
            DefaultAttributes.put(TYPE, Mob.m_21552_().m_22265_());
        }

        Undead(EntityType<? extends Undead> type, Level level) {
            super(type, level);
        }

        @Override
        public MobType m_6336_() {
            return MobType.f_21641_;
        }
    }

    @AfterEach
    void reset() {
        TestHost.reset();
    }

    private static ServerPlayer classed(String name, PlayerClass playerClass) {
        ServerPlayer player = join(name);
        PlayerClassData.setPlayerClass(player, playerClass);
        return player;
    }

    private static ItemStack hold(ServerPlayer player, RegistryObject<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private static void carry(ServerPlayer player, RegistryObject<Item> item) {
        player.m_150109_().f_35974_.set(8, new ItemStack(item.get()));
    }

    // Ticks once, with the player's END-phase tick count at the given value
    private static void tickAt(ServerPlayer player, int tickCount) {
        player.f_19797_ = tickCount - 1;
        tick(1);
    }

    private static Undead undead(ServerPlayer near, double dx) {
        Undead undead = Undead.TYPE.m_20615_(near.m_9236_());
        undead.m_6034_(near.m_20185_() + dx, near.m_20186_(), near.m_20189_());
        near.m_9236_().m_7967_(undead);
        return undead;
    }

    private static DamageSource magic(ServerPlayer player) {
        return player.m_269291_().m_269425_();
    }

    @Test
    void classPassivesApplyAtTheirIntervals() {
        ServerPlayer angel = classed("Ann", PlayerClass.ANGEL);
        ServerPlayer demon = classed("Dan", PlayerClass.DEMON);
        ServerPlayer elf = classed("Eli", PlayerClass.ELF);
        ServerPlayer none = join("Nil");
        elf.m_6034_(100.5D, 64.0D, 100.5D);
        elf.m_9236_().setBiome(elf.m_20183_(), Biomes.FOREST);
        angel.m_21153_(10.0F);
        elf.m_21153_(10.0F);
        angel.m_36324_().m_38705_(15);
        angel.f_19797_ = 239;
        demon.f_19797_ = 119;
        elf.f_19797_ = 99;
        none.f_19797_ = 239;
        tick(1);

        assertTrue(angel.m_21023_(MobEffects.f_19591_));
        assertEquals(11.3F, angel.m_21223_(), 1.0E-4);
        assertEquals(16, angel.m_36324_().m_38702_());
        assertTrue(angel.m_284548_().particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123810_ && p.x() == angel.m_20185_()));
        assertTrue(demon.m_21023_(MobEffects.f_19607_));
        assertEquals(19.0F, demon.m_21223_());
        assertTrue(elf.m_21023_(MobEffects.f_19596_));
        assertEquals(11.0F, elf.m_21223_());
        assertTrue(none.m_21220_().isEmpty());
        assertEquals(20.0F, none.m_21223_());
    }

    @Test
    void demonsBurnOnlyUnderTheDaySkyAndElvesThriveOnlyInForests() {
        ServerPlayer demon = classed("Dan", PlayerClass.DEMON);
        ServerPlayer elf = classed("Eli", PlayerClass.ELF);
        demon.m_9236_().m_7731_(demon.m_20183_().m_7918_(0, 5, 0), Blocks.STONE.m_49966_(), 3);
        tickAt(demon, 120);
        assertEquals(20.0F, demon.m_21223_());
        demon.m_9236_().m_7471_(demon.m_20183_().m_7918_(0, 5, 0), false);
        demon.m_9236_().m_104752_(14000L);
        tickAt(demon, 240);
        assertEquals(20.0F, demon.m_21223_());
        assertFalse(elf.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void classLockedGearRefusesOtherClasses() {
        ServerPlayer nil = join("Nil");
        ServerPlayer bea = join("Bea");
        hold(nil, ModItems.CELESTIAL_WINGS);
        assertEquals(InteractionResult.FAIL, nil.useItem(InteractionHand.MAIN_HAND));
        assertEquals("action bar message.cursed_divine_classes.only_angels", lastMessage(nil));
        assertFalse(nil.m_21023_(MobEffects.f_19591_));
        hold(nil, ModItems.ELVEN_BOW);
        nil.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 8));
        assertEquals(InteractionResult.FAIL, nil.useItem(InteractionHand.MAIN_HAND));
        assertEquals("action bar message.cursed_divine_classes.only_elves", lastMessage(nil));

        hold(nil, ModItems.INFERNAL_BLADE);
        nil.m_5706_(bea);
        assertFalse(bea.m_6469_(bea.m_269291_().playerAttack(nil), 4.0F));
        assertEquals(20.0F, bea.m_21223_());
        assertEquals("action bar message.cursed_divine_classes.only_demons", lastMessage(nil));

        hold(nil, ModItems.DIVINE_ARMOR);
        assertEquals(InteractionResult.FAIL, nil.useItem(InteractionHand.MAIN_HAND));
        nil.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.FOREST_CLOAK.get()));
        tick(1);
        assertTrue(nil.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertEquals(1, count(nil, ModItems.FOREST_CLOAK.get()));
        assertEquals("action bar message.cursed_divine_classes.only_elves", lastMessage(nil));
        assertEquals("Class: Elf", new ItemStack(ModItems.RING_OF_NATURE.get()).m_41651_(null, TooltipFlag.f_256752_).get(1).getString());
    }

    @Test
    void angelItemsWorkAndWaitForTheirCooldowns() {
        ServerPlayer angel = classed("Ann", PlayerClass.ANGEL);
        ServerPlayer ally = join("Al");
        ServerPlayer far = join("Far");
        far.m_6034_(20.5D, 64.0D, 0.5D);
        Undead undead = undead(angel, 2.0D);
        hold(angel, ModItems.CELESTIAL_WINGS);
        angel.useItem(InteractionHand.MAIN_HAND);
        assertEquals(200, angel.m_21124_(MobEffects.f_19591_).m_19557_());
        assertEquals(1, angel.m_21124_(MobEffects.f_19603_).m_19564_());
        angel.m_21195_(MobEffects.f_19591_);
        angel.useItem(InteractionHand.MAIN_HAND);
        assertFalse(angel.m_21023_(MobEffects.f_19591_));

        hold(angel, ModItems.RING_OF_PURIFICATION);
        angel.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        angel.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100));
        angel.useItem(InteractionHand.MAIN_HAND);
        assertFalse(angel.m_21023_(MobEffects.f_19614_));
        assertTrue(angel.m_21023_(MobEffects.f_19596_));
        assertEquals(200, angel.m_36335_().remaining(ModItems.RING_OF_PURIFICATION.get()));

        for (var living : List.of(angel, ally, far, undead)) {
            living.m_21153_(10.0F);
        }
        hold(angel, ModItems.SACRED_RELIC);
        angel.useItem(InteractionHand.MAIN_HAND);
        assertEquals(16.5F, angel.m_21223_(), 1.0E-4);
        assertEquals(15.0F, ally.m_21223_());
        assertEquals(10.0F, far.m_21223_());
        assertEquals(10.0F, undead.m_21223_());
        assertEquals(300, angel.m_36335_().remaining(ModItems.SACRED_RELIC.get()));

        undead.m_21153_(20.0F);
        hold(angel, ModItems.SWORD_OF_LIGHT);
        angel.m_5706_(undead);
        assertTrue(undead.m_21023_(MobEffects.f_19613_));
        assertEquals(20.0F - 8.0F * 1.2F, undead.m_21223_(), 1.0E-4);

        angel.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.DIVINE_ARMOR.get()));
        ModConfigValues.DIVINE_ARMOR_BLOCK_CHANCE.set(1.0D);
        tick(1);
        assertTrue(angel.m_21023_(MobEffects.f_19606_));
        assertFalse(angel.m_6469_(magic(angel), 4.0F));
    }

    @Test
    void theCarriedRingOfPurificationCoolsDownOnlyWhenItRemovedSomething() {
        ServerPlayer angel = classed("Ann", PlayerClass.ANGEL);
        carry(angel, ModItems.RING_OF_PURIFICATION);
        tickAt(angel, 20);
        assertTrue(angel.m_21023_(MobEffects.f_19605_));
        assertFalse(angel.m_36335_().m_41519_(ModItems.RING_OF_PURIFICATION.get()));
        angel.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100));
        tickAt(angel, 40);
        assertFalse(angel.m_21023_(MobEffects.f_19615_));
        assertTrue(angel.m_36335_().m_41519_(ModItems.RING_OF_PURIFICATION.get()));
    }

    @Test
    void swordOfLightHurtsDemonPlayersMore() {
        ServerPlayer angel = classed("Ann", PlayerClass.ANGEL);
        ServerPlayer demon = classed("Dan", PlayerClass.DEMON);
        hold(angel, ModItems.SWORD_OF_LIGHT);
        angel.m_5706_(demon);
        assertEquals(20.0F - 8.0F * 1.2F, demon.m_21223_(), 1.0E-4);
        assertTrue(demon.m_21023_(MobEffects.f_19613_));
    }

    @Test
    void demonItemsBurnStealToggleScaleReflectAndBacklash() {
        ServerPlayer demon = classed("Dan", PlayerClass.DEMON);
        ServerPlayer bea = join("Bea");
        demon.m_21153_(10.0F);
        hold(demon, ModItems.INFERNAL_BLADE);
        demon.m_5706_(bea);
        assertEquals(120, bea.m_20094_());
        assertEquals(11.5F, demon.m_21223_());
        assertEquals(12.0F, bea.m_21223_());

        ItemStack heart = hold(demon, ModItems.DEMONIC_HEART);
        demon.useItem(InteractionHand.MAIN_HAND);
        assertTrue(heart.m_41783_().m_128471_("Active") && heart.m_41790_());
        tickAt(demon, 50);
        assertTrue(demon.m_21023_(MobEffects.f_19600_));
        assertEquals(10.5F, demon.m_21223_());
        demon.useItem(InteractionHand.MAIN_HAND);
        assertFalse(heart.m_41790_());
        tickAt(demon, 100);
        assertEquals(10.5F, demon.m_21223_());

        tick(10);
        bea.m_21153_(20.0F);
        demon.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        carry(demon, ModItems.RING_OF_WRATH);
        demon.m_21153_(10.0F);
        demon.m_5706_(bea);
        assertEquals(20.0F - 1.3F, bea.m_21223_(), 1.0E-4);
        tick(10);
        demon.m_21153_(20.0F);
        demon.m_5706_(bea);
        assertEquals(20.0F - 2.3F, bea.m_21223_(), 1.0E-4);

        demon.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.INFERNAL_ARMOR.get()));
        tick(10);
        assertTrue(demon.m_21023_(MobEffects.f_19607_));
        bea.m_21153_(20.0F);
        bea.m_5706_(demon);
        assertEquals(19.75F, bea.m_21223_());
    }

    @Test
    void twoInfernalArmorWearersTradeOneReflectionAndStop() {
        ServerPlayer dan = classed("Dan", PlayerClass.DEMON);
        ServerPlayer eve = classed("Eve", PlayerClass.DEMON);
        for (ServerPlayer demon : List.of(dan, eve)) {
            demon.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.INFERNAL_ARMOR.get()));
        }
        dan.m_5706_(eve);
        assertEquals(19.0F, eve.m_21223_());
        assertEquals(19.75F, dan.m_21223_());
    }

    @Test
    void theTotemsBacklashFallsDueWhenItsEffectsRunOut() {
        ServerPlayer demon = classed("Dan", PlayerClass.DEMON);
        hold(demon, ModItems.TOTEM_OF_CHAOS);
        demon.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, demon.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(1, demon.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(420, demon.m_36335_().remaining(ModItems.TOTEM_OF_CHAOS.get()));
        tick(199);
        assertFalse(demon.m_21023_(MobEffects.f_19615_));
        tick(1);
        assertEquals(120, demon.m_21124_(MobEffects.f_19615_).m_19557_());
    }

    @Test
    void theElvenBowDrawsAndReleasesItsOwnArrow() {
        ServerPlayer elf = classed("Eli", PlayerClass.ELF);
        ItemStack bow = hold(elf, ModItems.ELVEN_BOW);
        elf.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 5));
        ModConfigValues.ELVEN_BOW_POISON_CHANCE.set(1.0D);
        assertEquals(InteractionResult.CONSUME, elf.useItem(InteractionHand.MAIN_HAND));
        tick(20);
        elf.releaseUsingItem();

        List<Arrow> arrows = elf.m_9236_().m_45976_(Arrow.class, elf.m_20191_().m_82400_(5.0D));
        assertEquals(1, arrows.size());
        Arrow arrow = arrows.get(0);
        assertSame(elf, arrow.m_19749_());
        assertEquals(3.5D, arrow.m_36789_());
        assertTrue(arrow.m_36792_());
        assertEquals(3.8D, Math.sqrt(arrow.m_20184_().m_82556_()), 1.0E-4);
        assertSame(MobEffects.f_19614_, arrow.effects().get(0).m_19544_());
        assertEquals(4, count(elf, Items.f_42412_));
        assertEquals(1, bow.m_41773_());
    }

    @Test
    void theElvenBowShootsNothingWithoutArrowsUnlessInfinite() {
        ServerPlayer elf = classed("Eli", PlayerClass.ELF);
        hold(elf, ModItems.ELVEN_BOW);
        assertEquals(InteractionResult.FAIL, elf.useItem(InteractionHand.MAIN_HAND));
        elf.m_6672_(InteractionHand.MAIN_HAND);
        tick(20);
        elf.releaseUsingItem();
        assertTrue(elf.m_9236_().m_45976_(Arrow.class, elf.m_20191_().m_82400_(5.0D)).isEmpty());

        elf.m_150110_().f_35937_ = true;
        elf.useItem(InteractionHand.MAIN_HAND);
        tick(20);
        elf.releaseUsingItem();
        assertEquals(1, elf.m_9236_().m_45976_(Arrow.class, elf.m_20191_().m_82400_(5.0D)).size());
    }

    @Test
    void elfGearWorksInForestsAndTheDaggerStabsFromBehind() {
        ServerPlayer elf = classed("Eli", PlayerClass.ELF);
        ServerPlayer bea = join("Bea");
        elf.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.FOREST_CLOAK.get()));
        carry(elf, ModItems.RING_OF_NATURE);
        elf.m_150109_().f_35974_.set(7, new ItemStack(ModItems.AMULET_OF_LIFE.get()));
        elf.m_21153_(10.0F);
        tickAt(elf, 50);
        assertFalse(elf.m_21023_(MobEffects.f_19609_) || elf.m_21023_(MobEffects.f_19605_));
        elf.m_9236_().setBiome(Biomes.FOREST);
        tickAt(elf, 100);
        assertTrue(elf.m_21023_(MobEffects.f_19609_) && elf.m_21023_(MobEffects.f_19605_) && elf.m_21023_(MobEffects.f_19596_));
        assertEquals(12.0F, elf.m_21223_());

        hold(elf, ModItems.ELVEN_DAGGER);
        bea.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        elf.m_6034_(0.5D, 64.0D, -0.5D);
        elf.m_5706_(bea);
        assertEquals(20.0F - 7.5F, bea.m_21223_());
        tick(10);
        bea.m_21153_(20.0F);
        elf.m_6034_(0.5D, 64.0D, 1.5D);
        elf.m_5706_(bea);
        assertEquals(15.0F, bea.m_21223_());
    }

    @Test
    void damageAndHealFollowTheClassRules() {
        ServerPlayer angel = classed("Ann", PlayerClass.ANGEL);
        ServerPlayer elf = classed("Eli", PlayerClass.ELF);
        ServerPlayer demon = classed("Dan", PlayerClass.DEMON);
        elf.m_6034_(50.5D, 64.0D, 0.5D);
        elf.m_9236_().setBiome(elf.m_20183_(), Biomes.DESERT);
        angel.m_6469_(magic(angel), 10.0F);
        elf.m_6469_(magic(elf), 10.0F);
        assertEquals(10.0F, angel.m_21223_());
        assertEquals(8.5F, elf.m_21223_(), 1.0E-4);
        angel.m_9236_().m_104752_(14000L);
        tick(10);
        angel.m_21153_(20.0F);
        angel.m_6469_(magic(angel), 10.0F);
        assertEquals(8.0F, angel.m_21223_(), 1.0E-4);
        tick(10);

        ServerLevel nether = TestHost.server().m_129880_(Level.f_46429_);
        demon.m_8999_(nether, 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        angel.m_8999_(nether, 1.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        angel.m_21153_(20.0F);
        demon.m_5706_(angel);
        assertEquals(20.0F - 1.25F * 1.3F, angel.m_21223_(), 1.0E-4);

        Undead undead = undead(demon, 2.0D);
        undead.m_21153_(2.0F);
        demon.m_21153_(10.0F);
        Arrow arrow = new Arrow(nether, demon);
        undead.m_6469_(new DamageSource("arrow", null, arrow), 5.0F);
        assertFalse(undead.m_6084_());
        assertEquals(12.0F, demon.m_21223_());
    }

    @Test
    void elvesAndTheAmuletGrowNearbyCropsButLeaveRipeOnes() {
        ServerPlayer elf = classed("Eli", PlayerClass.ELF);
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        Level level = elf.m_9236_();
        BlockPos young = new BlockPos(4, 65, -4);
        BlockPos ripe = new BlockPos(-1, 64, 0);
        BlockPos beyond = new BlockPos(5, 64, 0);
        level.m_7731_(young, wheat.m_49966_(), 3);
        level.m_7731_(ripe, wheat.m_52289_(7), 3);
        level.m_7731_(beyond, wheat.m_49966_(), 3);
        tickAt(elf, 80);
        assertEquals(0, level.m_8055_(young).age());
        tickAt(elf, 160);
        assertEquals(1, level.m_8055_(young).age());
        assertEquals(7, level.m_8055_(ripe).age());
        assertEquals(0, level.m_8055_(beyond).age());

        ServerPlayer nil = join("Nil");
        nil.m_150109_().f_35974_.set(3, new ItemStack(ModItems.AMULET_OF_LIFE.get()));
        tickAt(nil, 80);
        assertEquals(2, level.m_8055_(young).age());
    }

    @Test
    void theDivineLightFollowsAnAngelHoldingTheSword() {
        ServerPlayer angel = classed("Ann", PlayerClass.ANGEL);
        ServerLevel level = angel.m_284548_();
        hold(angel, ModItems.SWORD_OF_LIGHT);
        tick(1);
        BlockPos first = new BlockPos(0, 65, 0);
        assertTrue(level.m_8055_(first).m_60713_(ModBlocks.DIVINE_LIGHT.get()));
        assertTrue(level.hasScheduledTick(first, ModBlocks.DIVINE_LIGHT.get()));

        angel.m_6034_(3.5D, 64.0D, 0.5D);
        tick(1);
        assertTrue(level.m_8055_(first).m_60795_());
        assertTrue(level.m_8055_(new BlockPos(3, 65, 0)).m_60713_(ModBlocks.DIVINE_LIGHT.get()));

        level.m_7731_(new BlockPos(6, 65, 0), Blocks.STONE.m_49966_(), 3);
        angel.m_6034_(6.5D, 64.0D, 0.5D);
        tick(1);
        assertTrue(level.m_8055_(new BlockPos(6, 65, 0)).m_60713_(Blocks.STONE));
        assertTrue(level.m_8055_(new BlockPos(3, 65, 0)).m_60795_());

        angel.m_6034_(0.5D, 64.0D, 0.5D);
        tick(1);
        angel.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        tick(1);
        assertTrue(level.m_8055_(first).m_60795_());
    }

    @Test
    void aLoneDivineLightBlockRemovesItselfOnItsTick() {
        ServerPlayer nil = join("Nil");
        ServerLevel level = nil.m_284548_();
        BlockPos near = new BlockPos(0, 66, 0);
        BlockPos alone = new BlockPos(6, 66, 6);
        for (BlockPos pos : List.of(near, alone)) {
            level.m_7731_(pos, ModBlocks.DIVINE_LIGHT.get().m_49966_(), 3);
            level.m_186460_(pos, ModBlocks.DIVINE_LIGHT.get(), 1);
        }
        tick(1);
        assertTrue(level.m_8055_(near).m_60713_(ModBlocks.DIVINE_LIGHT.get()));
        assertTrue(level.m_8055_(alone).m_60795_());
    }
}
