// Stand-in for Minecraft's ItemEntity: a dropped stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        this.stack = stack;
        m_6034_(x, y, z);
    }

    public ItemStack m_32055_() {
        return stack;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        stack = ItemStack.m_41712_(tag.m_128469_("Item"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("Item", stack.m_41739_(new CompoundTag()));
    }
}
