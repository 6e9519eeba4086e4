/*
 * Searches a player's inventory for an item by scanning three inventory lists in a fixed order,
 * and tests single equipment slots.
 */
package dev.quavavel.curseddivineclasses.util;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class InventoryHelper {
    private InventoryHelper() {
    }

    /**
     * Scans the three lists in the same order as findFirst and stops at the first stack whose item
     * matches, so both methods agree on whether a match exists.
     */
    public static boolean hasItem(Player player, Item item) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(item)) {
                return true;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (stack.m_150930_(item)) {
                return true;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35975_) {
            if (stack.m_150930_(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stack object held in the inventory list itself, so changing it changes the
     * inventory; with no match it returns the static ItemStack constant at the end, never null.
     */
    public static ItemStack findFirst(Player player, Item item) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(item)) {
                return stack;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (stack.m_150930_(item)) {
                return stack;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35975_) {
            if (stack.m_150930_(item)) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    public static boolean isEquipped(Player player, Item item, EquipmentSlot slot) {
        return player.m_6844_(slot).m_150930_(item);
    }
}
