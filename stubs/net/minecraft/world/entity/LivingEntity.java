// Stand-in for Minecraft's LivingEntity: health, heal and hurt with their Forge events, death, effects, equipment and item use.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final RandomSource random = RandomSource.m_216327_();
    private float health;
    private boolean dead;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private int hurtCooldown;
    private float lastHurt;
    private boolean healthDefined;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type);
        if (!healthDefined) {
            throw new IllegalStateException(getClass().getSimpleName() + " has no health in its synched data: its m_8097_ leaves out super.m_8097_()");
        }
        this.health = m_21233_();
    }

    // Health is part of the entity's synched data, which LivingEntity defines here.
    @Override
    protected void m_8097_() {
        healthDefined = true;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) attributes.m_22245_(Attributes.f_22276_);
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        if (health > 0.0F) {
            m_21153_(health + event.getAmount());
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_21224_()) {
            return false;
        }
        // Just hurt: for 10 ticks a hit no larger than the last is refused, a larger one hurts by the difference
        float dealt = amount;
        if (hurtCooldown == 0) {
            hurtCooldown = 10;
        } else if (amount <= lastHurt) {
            return false;
        } else {
            dealt = amount - lastHurt;
        }
        lastHurt = amount;
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) {
            return false;
        }
        m_21153_(health - event.getAmount());
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            m_21153_(1.0F);
            return;
        }
        dead = true;
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance current = effects.get(instance.m_19544_());
        if (current == null) {
            effects.put(instance.m_19544_(), new MobEffectInstance(instance.m_19544_(), instance.m_19557_(), instance.m_19564_(),
                    false, instance.m_19571_(), true));
            return true;
        }
        return current.m_19558_(instance);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    // The break animation and sound are the client's; the server keeps nothing of it
    public void m_21190_(InteractionHand hand) {
    }

    public void m_5618_(float yBodyRot) {
    }

    public void m_5616_(float yHeadRot) {
    }

    public InteractionHand m_7655_() {
        return usedItemHand;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public void m_6672_(InteractionHand hand) {
        usedItemHand = hand;
        useItem = m_21120_(hand);
        useItemRemaining = useItem.m_41720_().m_8105_(useItem);
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    // Letting go of the use key: the item in use is released with the ticks it had left
    public void releaseUsingItem() {
        if (m_6117_()) {
            useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
        hurtCooldown = Math.max(0, hurtCooldown - 1);
        if (m_6117_()) {
            useItemRemaining--;
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (!ItemStack.m_41728_(now, before)) {
                lastEquipment.put(slot, now.m_41777_());
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, before, now));
            }
        }
    }
}
