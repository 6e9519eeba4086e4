/*
 * A companion mob that circles an owning player of the ELF class, with GeckoLib animations. The
 * static ensureFor spawns one when no companion owned by the player is found within 48 blocks, and
 * removeFor discards every owned companion within 64 blocks. After the superclass runs, each
 * m_8119_ call on the server looks the owner up by the stored UUID. It discards the entity when
 * the owner is gone, no longer ELF, or m_5833_ reports true; otherwise it steers it along an orbit
 * around the owner. The owner UUID is written to and read from the "Owner" tag, and it is the only
 * link between a companion and its player.
 */
package dev.quavavel.curseddivineclasses.entity;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.registry.ModEntities;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FairyCompanionEntity extends Mob implements GeoEntity {
    private static final String OWNER_TAG = "Owner";
    private static final RawAnimation HOVER_ANIMATION = RawAnimation.begin().thenLoop("animation.fairy.hover");
    private static final RawAnimation ORBIT_ANIMATION = RawAnimation.begin().thenLoop("animation.fairy.orbit");

    /**
     * Null means no owner; getOwner then yields null and the next server-side m_8119_ discards the
     * entity.
     */
    @Nullable
    private UUID ownerId;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public FairyCompanionEntity(EntityType<? extends FairyCompanionEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22280_, 0.35D)
                .m_22268_(Attributes.f_22279_, 0.35D);
    }

    /**
     * Skips a null owner, a failed m_213877_ or m_6084_ check, an owner whose f_19797_ counter is
     * below 40, or one whose class after repair is not ELF.
     */
    public static void ensureFor(ServerPlayer owner) {
        if (owner == null
                || owner.m_213877_()
                || !owner.m_6084_()
                || owner.f_19797_ < 40
                || PlayerClassData.repair(owner) != PlayerClass.ELF) {
            return;
        }

        ServerLevel level = owner.m_284548_();
        List<FairyCompanionEntity> companions = level.m_6443_(
                FairyCompanionEntity.class,
                owner.m_20191_().m_82400_(48.0D),
                candidate -> owner.m_20148_().equals(candidate.getOwnerId())
        );
        // Any matching companion inside the 48-block box counts, so at most one is spawned per
        // call while one is in range.
        if (!companions.isEmpty()) {
            return;
        }

        FairyCompanionEntity fairy = ModEntities.FAIRY_COMPANION.get().m_20615_(level);
        // m_20615_ may return null, in which case nothing is spawned.
        if (fairy == null) {
            return;
        }

        // The owner is set before m_7967_ adds the entity, so its first server update finds the
        // owner instead of discarding itself.
        fairy.setOwnerId(owner.m_20148_());
        fairy.m_7678_(owner.m_20185_() + 0.8D, owner.m_20186_() + 1.4D, owner.m_20189_(), 0.0F, 0.0F);
        level.m_7967_(fairy);
    }

    /**
     * The box is wider than the 48 blocks ensureFor searches, so every companion ensureFor could
     * see is caught, plus a margin. There is no null check on owner here.
     */
    public static void removeFor(ServerPlayer owner) {
        owner.m_284548_()
                .m_6443_(FairyCompanionEntity.class, owner.m_20191_().m_82400_(64.0D), fairy -> owner.m_20148_().equals(fairy.getOwnerId()))
                .forEach(Entity::m_146870_);
    }

    /**
     * Empty override; the superclass version is not called.
     */
    @Override
    protected void m_8099_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Re-applies the flag the constructor set, on every call.
        this.m_20242_(true);
        // On the client only the superclass logic runs; discarding and steering happen only on the
        // server.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        ServerPlayer owner = getOwner(serverLevel);
        // Unlike ensureFor, this reads the class through getPlayerClass without calling repair.
        if (owner == null || PlayerClassData.getPlayerClass(owner) != PlayerClass.ELF || owner.m_5833_()) {
            this.m_146870_();
            return;
        }

        // Circle around the owner with a slight vertical bob, easing towards the target point
        double orbit = this.f_19797_ * 0.12D;
        // The angle advances 0.12 rad per counter step, so one lap takes about 52 steps. At
        // counter 0 the target is the owner plus (1.15, 1.35, 0). The vertical bob runs 1.8 times
        // faster than the lap, with an amplitude of 0.25.
        Vec3 target = owner.m_20182_().m_82520_(Math.cos(orbit) * 1.15D, 1.35D + Math.sin(orbit * 1.8D) * 0.25D, Math.sin(orbit) * 1.15D);
        Vec3 delta = target.m_82546_(this.m_20182_());
        // Keeps 55% of the old velocity and adds 17% of the remaining offset. For example,
        // starting at rest 2 blocks from the target gives a first velocity of 0.34, so the
        // companion eases in rather than snapping.
        this.m_20256_(this.m_20184_().m_82490_(0.55D).m_82549_(delta.m_82490_(0.17D)));
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // Emits particles only when the counter is a multiple of 8.
        if (this.f_19797_ % 8 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_175827_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.06D, 0.06D, 0.06D, 0.0D);
            serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.04D, 0.04D, 0.04D, 0.0D);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for every source and amount.
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Nullable
    public UUID getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(UUID ownerId) {
        this.ownerId = ownerId;
    }

    @Nullable
    private ServerPlayer getOwner(ServerLevel level) {
        // Resolves the UUID through the server's player list, so an owner who is not online yields
        // null.
        return ownerId == null ? null : level.m_7654_().m_6846_().m_11259_(ownerId);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // A tag without the key leaves ownerId null, which makes the entity discard itself on its
        // first server update.
        if (tag.m_128403_(OWNER_TAG)) {
            ownerId = tag.m_128342_(OWNER_TAG);
        } else {
            ownerId = null;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Writes the key only when an owner is set, matching the presence check on read.
        if (ownerId != null) {
            tag.m_128362_(OWNER_TAG, ownerId);
        }
    }

    @Override
    public AABB m_6921_() {
        // The entity's bounding box grown by 1 block on every side.
        return this.m_20191_().m_82400_(1.0D);
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller "movement" with transition length 2. It picks the orbit loop when the squared
        // velocity exceeds 0.0001 (a speed of 0.01), and the hover loop otherwise.
        controllers.add(new AnimationController<>(this, "movement", 2, state -> state.setAndContinue(
                this.m_20184_().m_82556_() > 0.0001D ? ORBIT_ANIMATION : HOVER_ANIMATION
        )));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object object) {
        // Drives animation time from the same counter the orbit angle uses.
        return this.f_19797_;
    }
}
