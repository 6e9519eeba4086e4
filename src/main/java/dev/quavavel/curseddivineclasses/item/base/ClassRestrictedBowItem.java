/*
 * Bow bound to one PlayerClass whose use handler checks the player with ClassAccess.ensure before
 * handing off to BowItem, so a player who fails the check gets the stack back untouched.
 */
package dev.quavavel.curseddivineclasses.item.base;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.util.ClassAccess;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Bow that only the required class can draw.
 */
public class ClassRestrictedBowItem extends BowItem implements ClassBound {
    private final PlayerClass requiredClass;

    public ClassRestrictedBowItem(PlayerClass requiredClass, Item.Properties properties) {
        super(properties);
        this.requiredClass = requiredClass;
    }

    @Override
    public PlayerClass requiredClass() {
        return requiredClass;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Returning early skips super.m_7203_ entirely, and the stack comes from the same hand as
        // the click, so the returned holder refers to the item actually held.
        if (!ClassAccess.ensure(player, requiredClass)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        return super.m_7203_(level, player, hand);
    }

}
