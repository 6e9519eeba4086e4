// Stand-in for Forge's PlayerInteractEvent: cancelled, the interaction does not happen.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;

    public PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand);
        }
    }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        private final BlockPos pos;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player, hand);
            this.pos = pos;
        }
    }

    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    @Cancelable
    public static class EntityInteractSpecific extends EntityInteract {
        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target);
        }
    }
}
