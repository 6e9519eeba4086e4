// Stand-in for Minecraft's Entity: position, rotation, motion, box, age, removal, saving and loading.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public int f_19797_;
    public boolean f_19794_;
    public float f_19789_;
    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean noGravity;
    private boolean removed;
    private boolean invisible;
    private boolean crouching;
    private boolean sprinting;
    private int remainingFireTicks;
    private CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6478_(MoverType type, Vec3 movement) {
        m_6034_(x + movement.f_82479_, y + movement.f_82480_, z + movement.f_82481_);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 movement) {
        this.deltaMovement = movement;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.m_20679_(), z + half);
    }

    public AABB m_6921_() {
        return m_20191_();
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    // The unit vector the entity faces, from its pitch and yaw in degrees
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_6047_() {
        return crouching;
    }

    public void m_20260_(boolean crouching) {
        this.crouching = crouching;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_7307_(Entity other) {
        return false;
    }

    public boolean m_5829_() {
        return true;
    }

    public boolean m_6094_() {
        return true;
    }

    // Another flag that entities may turn off; the stand-in host never reads it
    public boolean m_142391_() {
        return true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
        invalidateCaps();
    }

    public String m_6302_() {
        return uuid.toString();
    }

    public Component m_7755_() {
        return Component.m_237115_("entity." + ForgeRegistries.ENTITY_TYPES.getKey(type).toString().replace(':', '.'));
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("Yaw", yRot);
        tag.m_128347_("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), (float) tag.m_128459_("Yaw"), (float) tag.m_128459_("Pitch"));
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        noGravity = tag.m_128471_("NoGravity");
        persistentData = tag.m_128469_("ForgeData").m_6426_();
        if (tag.m_128441_("ForgeCaps")) {
            deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
        m_7378_(tag);
    }
}
