// Stand-in for Minecraft's Inventory: 36 item slots (the first 9 the hotbar), 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = Arrays.asList(filled(36));
    public final List<ItemStack> f_35975_ = Arrays.asList(filled(4));
    public final List<ItemStack> f_35976_ = Arrays.asList(filled(1));
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static ItemStack[] filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return stacks;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    // Adds the stack to matching stacks, then to empty slots; what was added leaves the given stack
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (ItemStack slot : f_35974_) {
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    public boolean m_36063_(ItemStack stack) {
        for (List<ItemStack> compartment : List.of(f_35974_, f_35975_, f_35976_)) {
            for (ItemStack slot : compartment) {
                if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> compartment : List.of(f_35974_, f_35975_, f_35976_)) {
            for (int i = 0; i < compartment.size(); i++) {
                if (compartment.get(i) == stack) {
                    compartment.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    public ListTag m_36026_(ListTag list) {
        int slot = 0;
        for (List<ItemStack> compartment : List.of(f_35974_, f_35975_, f_35976_)) {
            for (ItemStack stack : compartment) {
                if (!stack.m_41619_()) {
                    CompoundTag tag = stack.m_41739_(new CompoundTag());
                    tag.m_128405_("Slot", slot);
                    list.add(tag);
                }
                slot++;
            }
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128451_("Slot");
            ItemStack stack = ItemStack.m_41712_(tag);
            if (slot < 36) {
                f_35974_.set(slot, stack);
            } else if (slot < 40) {
                f_35975_.set(slot - 36, stack);
            } else {
                f_35976_.set(0, stack);
            }
        }
    }
}
