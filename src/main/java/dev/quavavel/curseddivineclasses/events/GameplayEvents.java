/*
 * Applies the mod's class rules to players through Forge event handlers. Each server-side player
 * tick runs, in a fixed sequence, the transformation, class passives, item effects, chaos
 * backlash, particles, crop growth, the fairy companion and divine light. Attack and interaction
 * events are cancelled while a transformation is active or when a class-bound item is used by the
 * wrong class. Heal, hurt and death events scale amounts by class, location and carried items. In
 * a hurt event the victim's weaknesses apply first, then the attacker's bonuses, then reflect
 * damage, so each step sees the amount left by the one before. Config values are read from
 * ModConfigValues on each call rather than cached.
 */
package dev.quavavel.curseddivineclasses.events;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;
import dev.quavavel.curseddivineclasses.gameplay.ChaosBacklashManager;
import dev.quavavel.curseddivineclasses.gameplay.DivineLightManager;
import dev.quavavel.curseddivineclasses.gameplay.TransformationManager;
import dev.quavavel.curseddivineclasses.item.base.ClassBound;
import dev.quavavel.curseddivineclasses.item.demon.DemonicHeartItem;
import dev.quavavel.curseddivineclasses.registry.ModItems;
import dev.quavavel.curseddivineclasses.util.ClassAccess;
import dev.quavavel.curseddivineclasses.util.InventoryHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GameplayEvents {
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both phases; keeping only END and only ServerPlayer means the
        // sequence below runs once per tick per player.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // The order matters: TransformationManager.tick runs before the other steps, so
        // handleFairy and the interaction handlers see the transformation state as updated for
        // this tick.
        try {
            TransformationManager.tick(player);
            applyClassPassives(player);
            applyInventoryEffects(player);
            handleChaosBacklash(player);
            handleAmbientParticles(player);
            handleCropGrowth(player);
            handleFairy(player);
            // Divine light is ticked only for ANGEL players and cleared for every other class, so
            // a player who leaves the class loses it on the next tick.
            if (PlayerClassData.getPlayerClass(player) == PlayerClass.ANGEL) {
                DivineLightManager.tick(player);
            } else {
                DivineLightManager.clear(player);
            }
        } catch (RuntimeException exception) {
            // Reset all class state so a single failure does not repeat every tick
            CursedDivineClasses.LOGGER.error("Failed to process class tick for {}", player.m_36316_().getName(), exception);
            // Clearing all four managers after any RuntimeException leaves the player in the same
            // state as a player with no active class effects.
            TransformationManager.cancel(player);
            DivineLightManager.clear(player);
            ChaosBacklashManager.clear(player);
            FairyCompanionEntity.removeFor(player);
        }
    }

    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        // Returns at once when the level flag f_46443_ is true, so the cancellations below are
        // decided only when that flag is false.
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        // A transforming player cannot attack at all, and the class-bound weapon check is skipped
        // for them.
        if (event.getEntity() instanceof ServerPlayer player && TransformationManager.isActive(player)) {
            event.setCanceled(true);
            return;
        }

        // Uses ClassAccess.ensure rather than hasClass; the attack is cancelled only when ensure
        // reports that the entity lacks the item's required class.
        if (event.getEntity().m_21205_().m_41720_() instanceof ClassBound classBound && !ClassAccess.ensure(event.getEntity(), classBound.requiredClass())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // This handler and the three interaction handlers below use the same rule, so no right
        // click or entity interaction gets through while a transformation is active.
        if (event.getEntity() instanceof ServerPlayer player && TransformationManager.isActive(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getEntity() instanceof ServerPlayer player && TransformationManager.isActive(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getEntity() instanceof ServerPlayer player && TransformationManager.isActive(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (event.getEntity() instanceof ServerPlayer player && TransformationManager.isActive(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Only a ClassBound item going into a slot is checked; unequipping, or equipping an
        // ordinary item, passes untouched.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getTo().m_41720_() instanceof ClassBound classBound)) {
            return;
        }

        // Move restricted gear out of the equipment slot back into the inventory (or drop it)
        if (!ClassAccess.hasClass(player, classBound.requiredClass())) {
            // The slot is emptied before the copy is offered to the inventory, so the item ends up
            // either in the inventory or dropped, never in the slot.
            player.m_8061_(event.getSlot(), ItemStack.f_41583_);
            // When m_36054_ returns false the copy could not be placed, and a second copy of the
            // equipped stack is passed to m_36176_ instead.
            if (!player.m_150109_().m_36054_(event.getTo().m_41777_())) {
                player.m_36176_(event.getTo().m_41777_(), false);
            }
            player.m_5661_(ClassAccess.getRestrictionMessage(classBound.requiredClass()), true);
        }
    }

    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        if (event.getEntity() instanceof Player player && PlayerClassData.getPlayerClass(player) == PlayerClass.ANGEL) {
            // The bonus is a fraction added to one: with ANGEL_HEALING_BONUS 0.25, a heal of 4
            // becomes 4 × 1.25 = 5.
            event.setAmount((float) (event.getAmount() * (1.0D + ModConfigValues.ANGEL_HEALING_BONUS.get())));
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Victim weaknesses apply only to players, while the attacker steps below apply to any
        // victim, mobs included.
        if (event.getEntity() instanceof Player player) {
            applyIncomingClassWeaknesses(player, event);
        }

        // resolveAttacker also returns the owner of a projectile, so ranged hits receive the same
        // bonuses and can trigger reflect damage.
        Player attacker = resolveAttacker(event.getSource());
        if (attacker != null) {
            applyOutgoingBonuses(attacker, event);
            applyReflectDamage(attacker, event);
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        Player attacker = resolveAttacker(event.getSource());
        // Kills made with a projectile count as well, because the attacker is resolved the same
        // way as in onLivingHurt.
        if (attacker instanceof ServerPlayer serverPlayer && PlayerClassData.getPlayerClass(serverPlayer) == PlayerClass.DEMON) {
            serverPlayer.m_5634_(ModConfigValues.DEMON_KILL_HEAL.get().floatValue());
        }
    }

    private static void applyClassPassives(ServerPlayer player) {
        PlayerClass playerClass = PlayerClassData.getPlayerClass(player);
        // A class of NONE skips the switch; classes without a case fall through to the empty
        // default.
        if (playerClass == PlayerClass.NONE) {
            return;
        }

        switch (playerClass) {
            case ANGEL -> {
                // Each effect is re-added every tick with a 60-tick duration, so it never runs out
                // while the class or condition holds and fades within 3 seconds after it stops.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, false, false, true));
                if (player.f_19797_ % ModConfigValues.ANGEL_PASSIVE_REGEN_INTERVAL.get() == 0) {
                    player.m_5634_(1.0F);
                }
                // Every 120 ticks, and only while m_38702_ of m_36324_ is below 20, m_38707_ is
                // called with 1 and 0.0F.
                if (player.f_19797_ % 120 == 0 && player.m_36324_().m_38702_() < 20) {
                    player.m_36324_().m_38707_(1, 0.0F);
                }
            }
            case DEMON -> {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 60, 0, false, false, true));
                // All three conditions must hold on the same tick: with an interval of 40, the
                // damage lands only on ticks where f_19797_ is a multiple of 40 while m_46461_ and
                // m_45527_ are both true.
                if (player.m_9236_().m_46461_() && player.m_9236_().m_45527_(player.m_20183_()) && player.f_19797_ % ModConfigValues.DEMON_DAYLIGHT_PENALTY_INTERVAL.get() == 0) {
                    player.m_6469_(player.m_269291_().m_269425_(), ModConfigValues.DEMON_DAYLIGHT_PENALTY_DAMAGE.get().floatValue());
                }
            }
            case ELF -> {
                // Both the elf effect and the extra m_5634_(1.0F) depend on the biome test, so
                // outside forest or jungle biomes the elf gets neither.
                if (isForestOrJungle(player)) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, false, true));
                    if (player.f_19797_ % ModConfigValues.ELF_FOREST_REGEN_INTERVAL.get() == 0) {
                        player.m_5634_(1.0F);
                    }
                }
            }
            default -> {
            }
        }
    }

    private static void applyInventoryEffects(ServerPlayer player) {
        // Each item check below is independent, so several items can add effects on the same tick,
        // and some add the same effect twice.
        if (InventoryHelper.hasItem(player, ModItems.RING_OF_PURIFICATION.get())) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, false, false, true));
            // The cooldown only starts when at least one harmful effect was actually removed
            if (player.f_19797_ % 20 == 0 && !player.m_36335_().m_41519_(ModItems.RING_OF_PURIFICATION.get()) && removeNegativeEffects(player)) {
                player.m_36335_().m_41524_(ModItems.RING_OF_PURIFICATION.get(), ModConfigValues.PURIFICATION_COOLDOWN.get());
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144050_, SoundSource.PLAYERS, 0.7F, 1.3F);
            }
        }

        // The divine armor effect is withheld in the Level.f_46429_ dimension, the same dimension
        // where the angel's incoming-damage multiplier applies.
        if (InventoryHelper.isEquipped(player, ModItems.DIVINE_ARMOR.get(), EquipmentSlot.CHEST) && !player.m_9236_().m_46472_().equals(Level.f_46429_)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 0, false, false, true));
        }

        // findFirst's result is checked with m_41619_ before DemonicHeartItem.isActive is asked
        // about it.
        ItemStack heartStack = InventoryHelper.findFirst(player, ModItems.DEMONIC_HEART.get());
        if (!heartStack.m_41619_() && DemonicHeartItem.isActive(heartStack)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0, false, false, true));
            if (player.f_19797_ % ModConfigValues.DEMONIC_HEART_DAMAGE_INTERVAL.get() == 0) {
                player.m_6469_(player.m_269291_().m_269425_(), ModConfigValues.DEMONIC_HEART_SELF_DAMAGE.get().floatValue());
            }
        }

        if (InventoryHelper.isEquipped(player, ModItems.INFERNAL_ARMOR.get(), EquipmentSlot.CHEST)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 60, 0, false, false, true));
        }

        if (InventoryHelper.hasItem(player, ModItems.RING_OF_NATURE.get()) && isForestOrJungle(player)) {
            // The nature ring adds the same f_19605_ effect as the purification ring, so holding
            // both changes nothing for that effect.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, false, true));
        }

        if (InventoryHelper.isEquipped(player, ModItems.FOREST_CLOAK.get(), EquipmentSlot.CHEST) && isForestOrJungle(player)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0, false, false, true));
        }

        // The amulet's m_5634_(1.0F) stacks with any class passive that fires on the same tick.
        if (InventoryHelper.hasItem(player, ModItems.AMULET_OF_LIFE.get()) && player.f_19797_ % ModConfigValues.AMULET_HEAL_INTERVAL.get() == 0) {
            player.m_5634_(1.0F);
        }
    }

    private static void applyIncomingClassWeaknesses(Player player, LivingHurtEvent event) {
        PlayerClass playerClass = PlayerClassData.getPlayerClass(player);
        switch (playerClass) {
            case ANGEL -> {
                // The multipliers compound: at night in the f_46429_ dimension, with 1.2 and 1.5,
                // a hit of 10 becomes 10 × 1.2 × 1.5 = 18.
                if (player.m_9236_().m_46462_()) {
                    event.setAmount((float) (event.getAmount() * ModConfigValues.ANGEL_NIGHT_DAMAGE_TAKEN_MULTIPLIER.get()));
                }
                if (player.m_9236_().m_46472_().equals(Level.f_46429_)) {
                    event.setAmount((float) (event.getAmount() * ModConfigValues.ANGEL_NETHER_DAMAGE_TAKEN_MULTIPLIER.get()));
                }
                // A successful block roll sets the amount to zero after the multipliers above, so
                // they have no effect on that hit.
                if (InventoryHelper.isEquipped(player, ModItems.DIVINE_ARMOR.get(), EquipmentSlot.CHEST) && !player.m_9236_().m_46472_().equals(Level.f_46429_) && player.m_217043_().m_188500_() < ModConfigValues.DIVINE_ARMOR_BLOCK_CHANCE.get()) {
                    event.setAmount(0.0F);
                }
            }
            case DEMON -> {
                // A holy source is an attacker holding the sword of light; the fixed 1.2 factor
                // turns a hit of 10 into 12 against a demon.
                if (isHolySource(event.getSource())) {
                    event.setAmount(event.getAmount() * 1.2F);
                }
            }
            case ELF -> {
                if (player.m_9236_().m_46472_().equals(Level.f_46429_)) {
                    event.setAmount((float) (event.getAmount() * ModConfigValues.ELF_NETHER_DAMAGE_TAKEN_MULTIPLIER.get()));
                }
                // Desert and f_46429_ multipliers compound the same way as the angel's do.
                if (isDesert(player)) {
                    event.setAmount((float) (event.getAmount() * ModConfigValues.ELF_DESERT_DAMAGE_TAKEN_MULTIPLIER.get()));
                }
            }
            default -> {
            }
        }
    }

    private static void applyOutgoingBonuses(Player attacker, LivingHurtEvent event) {
        PlayerClass playerClass = PlayerClassData.getPlayerClass(attacker);

        // Wielding a class-bound item without its class cancels the whole hurt event before any
        // bonus, and the cancelled event also stops applyReflectDamage.
        if (attacker.m_21205_().m_41720_() instanceof ClassBound classBound && !ClassAccess.hasClass(attacker, classBound.requiredClass())) {
            event.setCanceled(true);
            attacker.m_5661_(ClassAccess.getRestrictionMessage(classBound.requiredClass()), true);
            return;
        }

        switch (playerClass) {
            case ANGEL -> {
                // Only targets whose m_6336_ equals MobType.f_21641_ take the angel multiplier.
                if (event.getEntity().m_6336_() == MobType.f_21641_) {
                    event.setAmount((float) (event.getAmount() * ModConfigValues.ANGEL_UNDEAD_DAMAGE_MULTIPLIER.get()));
                }
            }
            case DEMON -> {
                if (attacker.m_9236_().m_46472_().equals(Level.f_46429_)) {
                    event.setAmount((float) (event.getAmount() * ModConfigValues.DEMON_NETHER_DAMAGE_MULTIPLIER.get()));
                }
                // The nighttime factor of 1.1 is fixed rather than read from the config, and it
                // compounds with the dimension and wrath multipliers.
                if (attacker.m_9236_().m_46462_()) {
                    event.setAmount(event.getAmount() * 1.1F);
                }
                if (InventoryHelper.hasItem(attacker, ModItems.RING_OF_WRATH.get())) {
                    // Bonus scales with the fraction of health the attacker is missing
                    double missingRatio = 1.0D - (attacker.m_21223_() / attacker.m_21233_());
                    // With 5 of 20 health, missingRatio is 0.75; with WRATH_MAX_BONUS 0.5, a hit
                    // of 10 becomes 10 × 1.375 = 13.75, and at full health the factor is 1.
                    event.setAmount((float) (event.getAmount() * (1.0D + missingRatio * ModConfigValues.WRATH_MAX_BONUS.get())));
                }
            }
            case ELF -> {
                // The 1.5 factor needs both the elven dagger in hand and the position test in
                // isBehindTarget.
                if (attacker.m_21205_().m_150930_(ModItems.ELVEN_DAGGER.get()) && isBehindTarget(attacker, event.getEntity())) {
                    event.setAmount(event.getAmount() * 1.5F);
                }
            }
            default -> {
            }
        }
    }

    private static void applyReflectDamage(Player attacker, LivingHurtEvent event) {
        // Reflection needs a player victim and an event that is still live, so hits cancelled in
        // applyOutgoingBonuses reflect nothing.
        if (event.isCanceled() || !(event.getEntity() instanceof Player player)) {
            return;
        }

        // The attacker != player check keeps a player's own damage from reflecting back onto them.
        if (InventoryHelper.isEquipped(player, ModItems.INFERNAL_ARMOR.get(), EquipmentSlot.CHEST) && attacker != player) {
            // The reflected amount uses the final amount after all multipliers: 8 damage with a
            // ratio of 0.25 reflects 2, using a damage source built from the armored player.
            attacker.m_6469_(attacker.m_269291_().m_269374_(player), event.getAmount() * ModConfigValues.INFERNAL_ARMOR_REFLECT_RATIO.get().floatValue());
        }
    }

    private static void handleChaosBacklash(ServerPlayer player) {
        // Kept as a separate step so the tick sequence reads as one call per concern.
        ChaosBacklashManager.tick(player);
    }

    private static void handleAmbientParticles(ServerPlayer player) {
        // Particles spawn only on every 12th tick to limit how many are emitted.
        if (player.f_19797_ % 12 != 0) {
            return;
        }

        switch (PlayerClassData.getPlayerClass(player)) {
            case ANGEL -> {
                player.m_284548_().m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 2, 0.3D, 0.5D, 0.3D, 0.0D);
                player.m_284548_().m_8767_(ParticleTypes.f_175828_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 1, 0.2D, 0.3D, 0.2D, 0.0D);
            }
            case DEMON -> {
                player.m_284548_().m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 2, 0.25D, 0.4D, 0.25D, 0.0D);
                player.m_284548_().m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 0.7D, player.m_20189_(), 1, 0.2D, 0.3D, 0.2D, 0.0D);
            }
            case ELF -> {
                player.m_284548_().m_8767_(ParticleTypes.f_175827_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 2, 0.25D, 0.5D, 0.25D, 0.0D);
                player.m_284548_().m_8767_(ParticleTypes.f_276452_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 1, 0.2D, 0.3D, 0.2D, 0.0D);
            }
            default -> {
            }
        }
    }

    private static void handleCropGrowth(ServerPlayer player) {
        boolean hasAmulet = InventoryHelper.hasItem(player, ModItems.AMULET_OF_LIFE.get());
        boolean elfPassive = PlayerClassData.getPlayerClass(player) == PlayerClass.ELF;
        // Without the amulet the elf passive grows crops at half the rate
        if ((!hasAmulet && !elfPassive) || player.f_19797_ % (hasAmulet ? ModConfigValues.CROP_GROWTH_INTERVAL.get() : ModConfigValues.CROP_GROWTH_INTERVAL.get() * 2) != 0) {
            return;
        }

        List<BlockPos> crops = new ArrayList<>();
        BlockPos origin = player.m_20183_();
        // Scans a box from -4 to +4 horizontally and -1 to +1 vertically around the player, 9 × 3
        // × 9 = 243 positions.
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-4, -1, -4), origin.m_7918_(4, 1, 4))) {
            BlockState state = player.m_9236_().m_8055_(pos);
            // Only crop blocks for which m_52307_ returns false are collected, so those for which
            // it returns true are never chosen.
            if (state.m_60734_() instanceof CropBlock cropBlock && !cropBlock.m_52307_(state)) {
                crops.add(pos.m_7949_());
            }
        }

        if (!crops.isEmpty()) {
            // Exactly one random candidate is advanced per interval, however many crops are in
            // range.
            BlockPos target = crops.get(player.m_217043_().m_188503_(crops.size()));
            BlockState state = player.m_9236_().m_8055_(target);
            // The cast holds because the list contains only positions whose block was a CropBlock
            // during this same scan on this tick.
            CropBlock cropBlock = (CropBlock) state.m_60734_();
            // Sets the crop to m_52305_ plus one through m_52289_, with block update flag 2, then
            // shows particles at the block's centre.
            player.m_9236_().m_7731_(target, cropBlock.m_52289_(cropBlock.m_52305_(state) + 1), 2);
            player.m_284548_().m_8767_(ParticleTypes.f_123748_, target.m_123341_() + 0.5D, target.m_123342_() + 0.5D, target.m_123343_() + 0.5D, 6, 0.25D, 0.25D, 0.25D, 0.0D);
        }
    }

    private static void handleFairy(ServerPlayer player) {
        // Nothing happens during the first 40 ticks or while a transformation runs, so an existing
        // fairy is neither spawned nor removed then.
        if (player.f_19797_ < 40 || TransformationManager.isActive(player)) {
            return;
        }

        PlayerClass playerClass = PlayerClassData.getPlayerClass(player);
        if (playerClass == PlayerClass.ELF) {
            // Checking every 100 ticks means a missing fairy for an elf, or a leftover one after a
            // class change, is handled within 5 seconds.
            if (player.f_19797_ % 100 == 0) {
                FairyCompanionEntity.ensureFor(player);
            }
        } else if (player.f_19797_ % 100 == 0) {
            FairyCompanionEntity.removeFor(player);
        }
    }

    private static Player resolveAttacker(DamageSource source) {
        // The direct source entity m_7639_ wins; a projectile's owner is used only when m_7639_ is
        // not a player.
        if (source.m_7639_() instanceof Player player) {
            return player;
        }
        // Returns null for non-player attackers, environmental damage and projectiles without a
        // player owner.
        if (source.m_7640_() instanceof Projectile projectile && projectile.m_19749_() instanceof Player player) {
            return player;
        }
        return null;
    }

    private static boolean removeNegativeEffects(Player player) {
        // Harmful effects are gathered first and removed after the loop, so the collection from
        // m_21220_ is not changed while it is iterated.
        List<MobEffect> toRemove = new ArrayList<>();
        for (MobEffectInstance effect : player.m_21220_()) {
            if (effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                toRemove.add(effect.m_19544_());
            }
        }
        // Returns true only when at least one harmful effect was found, which is what starts the
        // purification cooldown.
        toRemove.forEach(player::m_21195_);
        return !toRemove.isEmpty();
    }

    private static boolean isHolySource(DamageSource source) {
        Player attacker = resolveAttacker(source);
        // Holy damage depends only on the held item, so a projectile shot by a player holding the
        // sword of light also counts.
        return attacker != null && attacker.m_21205_().m_150930_(ModItems.SWORD_OF_LIGHT.get());
    }

    private static boolean isForestOrJungle(Player player) {
        Holder<Biome> biome = player.m_9236_().m_204166_(player.m_20183_());
        // Either of the two biome tags is enough.
        return biome.m_203656_(BiomeTags.f_207611_) || biome.m_203656_(BiomeTags.f_207610_);
    }

    private static boolean isDesert(Player player) {
        // A biome without a key yields null and counts as not desert; otherwise any biome whose
        // path contains "desert" counts.
        ResourceKey<Biome> key = player.m_9236_().m_204166_(player.m_20183_()).m_203543_().orElse(null);
        return key != null && key.m_135782_().m_135815_().contains("desert");
    }

    private static boolean isBehindTarget(Player attacker, LivingEntity target) {
        // The attacker is behind when the direction towards the target matches the target's facing
        return target.m_20154_().m_82526_(target.m_20182_().m_82546_(attacker.m_20182_()).m_82541_()) > 0.35D;
    }
}
