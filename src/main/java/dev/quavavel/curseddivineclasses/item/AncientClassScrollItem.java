/*
 * Lets a player who may still pick a class start class selection by using the scroll, with sounds
 * and particles as feedback. For a server player it first asks PlayerClassData.canChooseClass;
 * only when that passes does it call NetworkHandler.openClassSelection, otherwise it sends a
 * locked message and returns the m_19100_ result. The item also answers true from m_5812_ for
 * every stack and adds one styled tooltip line.
 */
package dev.quavavel.curseddivineclasses.item;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.network.NetworkHandler;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AncientClassScrollItem extends Item {
    public AncientClassScrollItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only a ServerPlayer is checked and served; any other player skips straight to the
        // m_19092_ result with true, so the choice logic runs on the server only.
        if (player instanceof ServerPlayer serverPlayer) {
            if (!PlayerClassData.canChooseClass(serverPlayer)) {
                // The text is a translation key, so its wording comes from the language files; the
                // stack is returned untouched and nothing else happens.
                serverPlayer.m_5661_(Component.m_237115_("message.cursed_divine_classes.class_locked"), true);
                return InteractionResultHolder.m_19100_(stack);
            }
            NetworkHandler.openClassSelection(serverPlayer);
            serverPlayer.m_9236_().m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.85F, 1.0F);
            serverPlayer.m_9236_().m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_11713_, SoundSource.PLAYERS, 0.8F, 0.75F);
            // Particles go through ServerLevel.m_8767_, hence the cast: 32 then 18 particles,
            // placed 1.0 and 1.2 above the m_20186_ coordinate and spread by the given offsets.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123809_, serverPlayer.m_20185_(), serverPlayer.m_20186_() + 1.0D, serverPlayer.m_20189_(), 32, 0.45D, 0.65D, 0.45D, 0.05D);
                serverLevel.m_8767_(ParticleTypes.f_123810_, serverPlayer.m_20185_(), serverPlayer.m_20186_() + 1.2D, serverPlayer.m_20189_(), 18, 0.35D, 0.55D, 0.35D, 0.01D);
            }
        }
        // The stack is returned unchanged, so using the scroll does not consume it here.
        return InteractionResultHolder.m_19092_(stack, true);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adds one translated line in gold italics, whatever the stack, level or flag.
        tooltip.add(Component.m_237115_("tooltip.cursed_divine_classes.ancient_class_scroll").m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));
    }
}
