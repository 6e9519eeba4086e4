/*
 * Plain item bound to one PlayerClass that the other class-locked items build on. It exposes the
 * class through ClassBound and offers ensureCorrectClass as a shared gate that forwards to
 * ClassAccess.ensure. It also adds a gray tooltip line naming the class.
 */
package dev.quavavel.curseddivineclasses.item.base;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.util.ClassAccess;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Base item for any class-locked gear. Shows the required class in its tooltip.
 */
public class ClassRestrictedItem extends Item implements ClassBound {

    private final PlayerClass requiredClass;

    public ClassRestrictedItem(PlayerClass requiredClass, Item.Properties properties) {
        super(properties);
        this.requiredClass = requiredClass;
    }

    @Override
    public PlayerClass requiredClass() {
        return requiredClass;
    }

    /** Call when wielding or triggering items that should be class-locked. */
    protected boolean ensureCorrectClass(Player player) {
        // Returns whatever ClassAccess.ensure reports, and the subclasses treat false as a reason
        // to stop before any effect.
        return ClassAccess.ensure(player, requiredClass);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The line is built from the translation key with requiredClass.displayName() as its
        // argument, and it is appended to the end of the tooltip list.
        tooltip.add(Component.m_237110_("tooltip.cursed_divine_classes.class_locked_item",
                requiredClass.displayName()).m_130940_(ChatFormatting.GRAY));
    }
}
