// Stand-in for Minecraft's ServerPlayer: its connection, the messages it is told, its permission, item use and dimension changes.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    public final List<ReceivedMessage> messages = new ArrayList<>();
    private final MinecraftServer server;
    private int permissionLevel;

    public record ReceivedMessage(Component text, boolean actionBar) {
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(new ReceivedMessage(message, actionBar));
    }

    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    public int permissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_7755_().getString(), permissionLevel, server);
    }

    // A right click with the item in the hand: a cancelled RightClickItem or a cooldown stops it, the item's result replaces the stack
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand))
                || m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41682_(m_9236_(), this, hand);
        ItemStack left = result.m_19095_();
        if (left != stack || left.m_41619_()) {
            m_21008_(hand, left.m_41619_() ? ItemStack.f_41583_ : left);
        }
        return result.m_19089_();
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = m_284548_();
        if (from != level) {
            from.m_143261_(this);
            level.m_7967_(this);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
            server.m_6846_().startTracking(this);
        }
        f_8906_.m_9774_(x, y, z, yRot, xRot);
    }
}
