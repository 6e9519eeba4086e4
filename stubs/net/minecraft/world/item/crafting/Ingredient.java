// Stand-in for Minecraft's Ingredient: matches any of its items.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final ItemLike[] items;

    private Ingredient(ItemLike[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(items);
    }

    @Override
    public boolean test(ItemStack stack) {
        return Arrays.stream(items).anyMatch(item -> stack.m_150930_(item.m_5456_()));
    }
}
