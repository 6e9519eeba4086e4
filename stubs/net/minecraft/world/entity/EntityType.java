// Stand-in for Minecraft's EntityType: makes entities of one kind and gives them their size.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(
            (type, level) -> new ItemEntity(level, 0.0D, 0.0D, 0.0D, ItemStack.f_41583_), MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String name;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        ((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).register(ResourceLocation.parse(id), type);
        return type;
    }

    public T m_20615_(Level level) {
        T entity = factory.m_20721_(this, level);
        entity.gatherCapabilities();
        return entity;
    }

    // Makes an entity from a tag that Entity.save wrote, as the game does when it loads a level
    public static Entity loadEntity(CompoundTag tag, Level level) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(tag.m_128461_("id")));
        if (type == null) {
            return null;
        }
        Entity entity = type.m_20615_(level);
        entity.load(tag);
        return entity;
    }

    public float m_20678_() {
        return width;
    }

    public float m_20679_() {
        return height;
    }

    @Override
    public String toString() {
        return name;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, width, height, name);
        }
    }
}
