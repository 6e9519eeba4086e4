/*
 * Runs a timed transformation for a selectable PlayerClass. begin stores a Sequence anchored at
 * the player's position and facing and sends title packets, and tick must then be called
 * repeatedly, one step per call. Each step pins the player to the anchor, adds a short-lived
 * effect, and plays particles and sounds chosen by class and age. After DURATION_TICKS steps,
 * finish grants the class's closing effect. A sequence also ends, with no reward, through cancel,
 * when the player is not alive or is removed, or when a step throws a RuntimeException.
 */
package dev.quavavel.curseddivineclasses.gameplay;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class TransformationManager {
	/**
	 * Counted in calls to tick, since age rises by one per call.
	 */
	private static final int DURATION_TICKS = 90;
	/**
	 * One active Sequence per player UUID; begin replaces any sequence already running for that
	 * player.
	 */
	private static final Map<UUID, Sequence> ACTIVE = new HashMap<>();

	private TransformationManager() {
	}

	public static int durationTicks() {
		return DURATION_TICKS;
	}

	public static boolean isActive(ServerPlayer player) {
		return ACTIVE.containsKey(player.m_20148_());
	}

	public static void begin(ServerPlayer player, PlayerClass playerClass) {
		// Sending packets and pinning the player both need f_8906_, so a null connection stops the
		// start here.
		if (player == null || player.f_8906_ == null || playerClass == null || !playerClass.selectable()) {
			CursedDivineClasses.LOGGER.warn("Skipped transformation start because the player, connection, or class was invalid");
			return;
		}

		ACTIVE.put(player.m_20148_(), new Sequence(playerClass, player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_()));
		// Title fade in, stay and fade out, in ticks; 8 + 54 + 18 = 80, ending just before the
		// 90-step sequence.
		player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(8, 54, 18));
		// Title and subtitle are translation keys built from the class id, so every selectable
		// class needs both keys in its language files.
		player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237115_("cinematic.cursed_divine_classes." + playerClass.id() + ".title")));
		player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237115_("cinematic.cursed_divine_classes." + playerClass.id() + ".subtitle")));
		CursedDivineClasses.LOGGER.debug("Starting {} transformation for {}", playerClass.id(), player.m_36316_().getName());
	}

	public static void cancel(ServerPlayer player) {
		if (player != null && ACTIVE.remove(player.m_20148_()) != null) {
			CursedDivineClasses.LOGGER.debug("Cancelled active transformation for {}", player.m_36316_().getName());
		}
	}

	/**
	 * Expects a non-null player, unlike the other entry points.
	 */
	public static void tick(ServerPlayer player) {
		Sequence sequence = ACTIVE.get(player.m_20148_());
		if (sequence == null) {
			return;
		}

		try {
			// A dead or removed player loses the sequence without finish running.
			if (!player.m_6084_() || player.m_213877_()) {
				ACTIVE.remove(player.m_20148_());
				return;
			}

			// Age starts at 0 and rises before any effects run, so the first call sees age 1 and
			// the 90th call finishes.
			sequence.age++;
			lockPlayer(player, sequence);
			// Lasts 10 ticks and is renewed every step, so it stays on only while the sequence
			// runs.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 10, 2, false, false, false));

			if (player.m_9236_() instanceof ServerLevel serverLevel) {
				switch (sequence.playerClass) {
					case ANGEL -> tickAngel(serverLevel, player, sequence);
					case DEMON -> tickDemon(serverLevel, player, sequence);
					case ELF -> tickElf(serverLevel, player, sequence);
					default -> {
					}
				}
			}

			// Class effects run before this check, so events timed at age 90, such as the demon's
			// 18-step sound, still play on the last step.
			if (sequence.age >= DURATION_TICKS) {
				ACTIVE.remove(player.m_20148_());
				finish(player, sequence.playerClass);
			}
		} catch (RuntimeException exception) {
			ACTIVE.remove(player.m_20148_());
			CursedDivineClasses.LOGGER.error("Failed while ticking the {} transformation for {}", sequence.playerClass.id(), player.m_36316_().getName(), exception);
		}
	}

	private static void lockPlayer(ServerPlayer player, Sequence sequence) {
		// Clamps scaled vertical speed to the range -0.08 to 0.18. For example, -0.5 × 0.65 =
		// -0.325 becomes -0.08, while 0.1 becomes 0.065.
		double verticalSpeed = Math.max(-0.08, Math.min(0.18, player.m_20184_().f_82480_ * 0.65));

		player.m_5810_();
		player.m_6858_(false);
		player.f_19789_ = 0.0F;
		player.m_20334_(0.0, verticalSpeed, 0.0);
		// Resets horizontal position and facing to the anchor but keeps the current Y, so the
		// player can only drift vertically at the clamped speed.
		player.f_8906_.m_9774_(sequence.anchorX, player.m_20186_(), sequence.anchorZ, sequence.anchorYaw, sequence.anchorPitch);
		player.m_5618_(sequence.anchorYaw);
		player.m_5616_(sequence.anchorYaw);
		player.m_146922_(sequence.anchorYaw);
		player.m_146926_(sequence.anchorPitch);
	}

	/**
	 * Each effect lasts 200 ticks. ELF calls ensureFor again even if tickElf already did at age
	 * 18.
	 */
	private static void finish(ServerPlayer player, PlayerClass playerClass) {
		switch (playerClass) {
			case ANGEL -> player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, true, true));
			case DEMON -> player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0, false, true, true));
			case ELF -> {
				player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0, false, true, true));
				FairyCompanionEntity.ensureFor(player);
			}
			default -> {
			}
		}

		CursedDivineClasses.LOGGER.debug("Finished {} transformation for {}", playerClass.id(), player.m_36316_().getName());
	}

	private static void tickAngel(ServerLevel level, ServerPlayer player, Sequence sequence) {
		spawnRing(level, player, ParticleTypes.f_123810_, 18, 1.35, 0.019);
		spawnRing(level, player, ParticleTypes.f_175828_, 12, 0.96, 0.012);
		level.m_8767_(ParticleTypes.f_175827_, player.m_20185_(), player.m_20186_() + 1.15, player.m_20189_(), 8, 0.36, 0.72, 0.36, 0.01);
		level.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 2.15, player.m_20189_(), 6, 0.55, 0.22, 0.55, 0.0);

		// Age checks use exact values, so each of these events happens once per sequence.
		if (sequence.age == 2) {
			level.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1.1, player.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
		}

		// An 8-tick effect renewed through age 33 lasts until about age 41.
		if (sequence.age < 34) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 8, 0, false, false, false));
		}

		if (sequence.age == 1) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0F, 1.35F);
		}
		if (sequence.age == 18) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_215671_, SoundSource.PLAYERS, 0.8F, 1.8F);
		}
		if (sequence.age == 46) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.9F, 1.6F);
		}
		if (sequence.age == 74) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 0.85F, 1.25F);
		}
	}

	private static void tickDemon(ServerLevel level, ServerPlayer player, Sequence sequence) {
		spawnRing(level, player, ParticleTypes.f_123745_, 14, 1.08, 0.015);
		spawnRing(level, player, ParticleTypes.f_123762_, 18, 1.38, 0.008);
		level.m_8767_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_() + 0.85, player.m_20189_(), 8, 0.45, 0.35, 0.45, 0.015);
		level.m_8767_(ParticleTypes.f_123755_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 5, 0.35, 0.55, 0.35, 0.0);

		if (sequence.age == 3 || sequence.age == 22 || sequence.age == 48) {
			level.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 0.9, player.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
			level.m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 0.55, player.m_20189_(), 18, 0.6, 0.22, 0.6, 0.02);
		}

		// Fires at ages 18, 36, 54, 72 and 90.
		if (sequence.age % 18 == 0) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 0.72F);
		}
		if (sequence.age == 14) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_12554_, SoundSource.PLAYERS, 0.55F, 0.68F);
		}
		if (sequence.age == 68) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.PLAYERS, 0.45F, 1.1F);
		}
	}

	private static void tickElf(ServerLevel level, ServerPlayer player, Sequence sequence) {
		spawnRing(level, player, ParticleTypes.f_123749_, 14, 1.25, 0.014);
		spawnRing(level, player, ParticleTypes.f_175827_, 10, 0.92, 0.01);
		level.m_8767_(ParticleTypes.f_175833_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 6, 0.5, 0.55, 0.5, 0.0);
		level.m_8767_(ParticleTypes.f_123748_, player.m_20185_(), player.m_20186_() + 1.05, player.m_20189_(), 4, 0.26, 0.45, 0.26, 0.0);

		// The flag blocks a second summon inside the sequence; finish still calls ensureFor
		// afterwards.
		if (sequence.age == 18 && !sequence.fairySummoned) {
			FairyCompanionEntity.ensureFor(player);
			sequence.fairySummoned = true;
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_215671_, SoundSource.PLAYERS, 0.75F, 1.45F);
		}

		if (sequence.age == 1) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_144074_, SoundSource.PLAYERS, 0.9F, 1.05F);
		}
		if (sequence.age == 34) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.85F, 1.55F);
		}
		if (sequence.age == 62) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.75F, 1.2F);
		}
	}

	/**
	 * Spaces points evenly at 360/points degrees, e.g. 18 points are 20° apart, and turns the
	 * whole ring 4° per tick of f_19797_. The values passed after the count are (-sin, cos) ×
	 * velocity, at right angles to the radius. Y wobbles by up to ±0.15 around 0.85 above the
	 * player.
	 */
	private static void spawnRing(ServerLevel level, ServerPlayer player, ParticleOptions particle, int points, double radius, double velocity) {
		double y = player.m_20186_() + 0.85;
		for (int i = 0; i < points; i++) {
			double angle = Math.toRadians((player.f_19797_ * 4.0) + (360.0 / points) * i);
			double x = player.m_20185_() + Math.cos(angle) * radius;
			double z = player.m_20189_() + Math.sin(angle) * radius;
			double motionX = -Math.sin(angle) * velocity;
			double motionZ = Math.cos(angle) * velocity;
			level.m_8767_(particle, x, y + Math.sin(angle * 1.7) * 0.15, z, 1, motionX, 0.015, motionZ, 0.0);
		}
	}

	/**
	 * Mutable per-player state; the anchor fields are fixed at begin, while tick changes age and
	 * tickElf changes fairySummoned.
	 */
	private static final class Sequence {
		private final PlayerClass playerClass;
		private final double anchorX;
		private final double anchorY;
		private final double anchorZ;
		private final float anchorYaw;
		private final float anchorPitch;
		private int age;
		private boolean fairySummoned;

		private Sequence(PlayerClass playerClass, double anchorX, double anchorY, double anchorZ, float anchorYaw, float anchorPitch) {
			this.playerClass = playerClass;
			this.anchorX = anchorX;
			this.anchorY = anchorY;
			this.anchorZ = anchorZ;
			this.anchorYaw = anchorYaw;
			this.anchorPitch = anchorPitch;
		}
	}
}
