// Stand-in for Minecraft's Player: profile, inventory and equipment, cooldowns, food, abilities, stats, attacks and the tick events.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private boolean spectator;

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    @Override
    public String m_6302_() {
        return gameProfile.getName();
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    public abstract void m_5661_(Component message, boolean actionBar);

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    // The arrows a bow would shoot: offhand first, then the main hand, then the inventory
    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        for (ItemStack stack : new ItemStack[]{m_21206_(), m_21205_()}) {
            if (stack.m_41720_() instanceof ArrowItem) {
                return stack;
            }
        }
        for (ItemStack stack : inventory.f_35974_) {
            if (stack.m_41720_() instanceof ArrowItem) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3D, m_20189_(), stack.m_41777_());
        m_9236_().m_7967_(item);
        return item;
    }

    // A melee attack with the main hand, as a left click on an entity
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            return;
        }
        ItemStack weapon = m_21205_();
        float damage = 1.0F + (weapon.m_41720_() instanceof SwordItem sword ? sword.m_43299_() : 0.0F);
        if (target.m_6469_(m_269291_().playerAttack(this), damage) && target instanceof LivingEntity living) {
            weapon.m_41720_().m_7579_(weapon, living, this);
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128347_("Health", m_21223_());
        tag.m_128405_("foodLevel", foodData.m_38702_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        if (tag.m_128441_("Health")) {
            m_21153_((float) tag.m_128459_("Health"));
        }
        foodData.m_38705_(tag.m_128451_("foodLevel"));
    }
}
