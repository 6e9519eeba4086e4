/*
 * Keeps at most one pending backlash per player as a game time, keyed by UUID in one static
 * HashMap shared by all callers. schedule records or replaces that time, and tick must be called
 * repeatedly. Once the player's level time reaches the stored time, tick gives the player a
 * MobEffectInstance whose length comes from config, then drops the entry. clear drops the entry
 * without applying anything.
 */
package dev.quavavel.curseddivineclasses.gameplay;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.config.ModConfigValues;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class ChaosBacklashManager {
	/**
	 * A second schedule for the same player overwrites the first, so only the latest due time
	 * survives.
	 */
	private static final Map<UUID, Long> DUE_TIMES = new HashMap<>();

	private ChaosBacklashManager() {
	}

	public static void schedule(ServerPlayer player, long dueGameTime) {
		if (player == null) {
			return;
		}

		DUE_TIMES.put(player.m_20148_(), dueGameTime);
		CursedDivineClasses.LOGGER.debug("Scheduled chaos backlash for {} at game time {}", player.m_36316_().getName(), dueGameTime);
	}

	public static void tick(ServerPlayer player) {
		if (player == null) {
			return;
		}

		Long dueGameTime = DUE_TIMES.get(player.m_20148_());
		// A due time of zero or less never fires. For example, with the entry at 1200, the effect
		// lands on the first tick where level time is 1200 or more.
		if (dueGameTime == null || dueGameTime <= 0L || player.m_9236_().m_46467_() < dueGameTime) {
			return;
		}

		// The entry is removed before the effect is applied, so each schedule applies the backlash
		// at most once.
		DUE_TIMES.remove(player.m_20148_());
		player.m_7292_(new MobEffectInstance(
				MobEffects.f_19615_,
				ModConfigValues.TOTEM_OF_CHAOS_WITHER_DURATION.get(),
				0,
				false,
				true,
				true
		));
		CursedDivineClasses.LOGGER.debug("Applied chaos backlash to {}", player.m_36316_().getName());
	}

	public static void clear(ServerPlayer player) {
		if (player == null) {
			return;
		}

		if (DUE_TIMES.remove(player.m_20148_()) != null) {
			CursedDivineClasses.LOGGER.debug("Cleared pending chaos backlash state for {}", player.m_36316_().getName());
		}
	}
}
