/*
 * While the player's m_21205_ or m_21206_ stack is the SWORD_OF_LIGHT item, places a DIVINE_LIGHT
 * block at a spot recomputed from the player's position and remembers it per UUID. On each tick
 * the block at the old spot is removed if the spot changed, and a new one is placed only where the
 * target is empty or already a light. Removal always checks that the stored spot still holds a
 * light, so other blocks are left alone.
 */
package dev.quavavel.curseddivineclasses.gameplay;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.registry.ModBlocks;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

public final class DivineLightManager {
	/**
	 * Holds the last spot where a light was placed for each player; it is absent when nothing is
	 * placed.
	 */
	private static final Map<UUID, BlockPos> ACTIVE_LIGHT_POSITIONS = new HashMap<>();

	private DivineLightManager() {
	}

	public static void tick(ServerPlayer player) {
		if (player == null) {
			return;
		}

		boolean active = player.m_21205_().m_150930_(ModItems.SWORD_OF_LIGHT.get())
				|| player.m_21206_().m_150930_(ModItems.SWORD_OF_LIGHT.get());

		if (!active) {
			clear(player);
			return;
		}

		// The target moves whenever the player's block position changes, which is what drives the
		// old-spot cleanup below.
		BlockPos desired = player.m_20183_().m_7494_().m_7949_();
		BlockPos previous = ACTIVE_LIGHT_POSITIONS.get(player.m_20148_());
		if (previous != null && !previous.equals(desired)) {
			removeIfOwned(player, previous);
		}

		BlockState currentState = player.m_284548_().m_8055_(desired);
		// If the spot holds any other block, the player's entry is dropped so later ticks and
		// clear will not touch that position.
		if (!currentState.m_60795_() && !currentState.m_60713_(ModBlocks.DIVINE_LIGHT.get())) {
			ACTIVE_LIGHT_POSITIONS.remove(player.m_20148_());
			CursedDivineClasses.LOGGER.debug(
					"Skipped divine light placement for {} because {} was occupied by {}",
					player.m_36316_().getName(),
					desired,
					currentState.m_60734_().m_204297_().m_205785_().m_135782_()
			);
			return;
		}

		// Placement and the m_186460_ call run again on every active tick, even when the light is
		// already there.
		player.m_284548_().m_7731_(desired, ModBlocks.DIVINE_LIGHT.get().m_49966_(), 3);
		player.m_284548_().m_186460_(desired, ModBlocks.DIVINE_LIGHT.get(), 40);
		ACTIVE_LIGHT_POSITIONS.put(player.m_20148_(), desired);
	}

	public static void clear(ServerPlayer player) {
		if (player == null) {
			return;
		}

		BlockPos previous = ACTIVE_LIGHT_POSITIONS.remove(player.m_20148_());
		if (previous != null) {
			removeIfOwned(player, previous);
		}
	}

	/**
	 * The block check keeps a block placed at the spot by anything else from being removed.
	 */
	private static void removeIfOwned(ServerPlayer player, BlockPos pos) {
		if (player.m_284548_().m_8055_(pos).m_60713_(ModBlocks.DIVINE_LIGHT.get())) {
			player.m_284548_().m_7471_(pos, false);
		}
	}
}
