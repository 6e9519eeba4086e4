/*
 * Holds client-wide static state for one timed class cinematic. begin starts a countdown, tick
 * advances it by one step per call, and the readers turn age and remaining ticks into factors for
 * rendering.
 */
package dev.quavavel.curseddivineclasses.client;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

import net.minecraft.util.Mth;

public final class ClientClassCinematicState {
    private static PlayerClass activeClass = PlayerClass.NONE;
    private static int durationTicks;
    private static int ticksRemaining;
    private static int age;

    private ClientClassCinematicState() {
    }

    public static void begin(PlayerClass playerClass, int duration) {
        activeClass = playerClass;
        // Enforces at least one tick, so a zero or negative duration still runs and progress never
        // divides by zero.
        durationTicks = Math.max(1, duration);
        ticksRemaining = durationTicks;
        age = 0;
    }

    public static void tick() {
        if (ticksRemaining > 0) {
            ticksRemaining--;
            age++;
            return;
        }
        // Once the countdown reaches zero, every later tick resets the class and the age.
        activeClass = PlayerClass.NONE;
        age = 0;
    }

    public static boolean active() {
        // A cinematic begun with PlayerClass.NONE therefore never counts as active.
        return ticksRemaining > 0 && activeClass != PlayerClass.NONE;
    }

    public static PlayerClass activeClass() {
        return activeClass;
    }

    public static int ticksRemaining() {
        return ticksRemaining;
    }

    public static int durationTicks() {
        return durationTicks;
    }

    public static int age() {
        return age;
    }

    public static float progress(float partialTick) {
        if (!active()) {
            return 0.0F;
        }
        return Mth.m_14036_((age + partialTick) / durationTicks, 0.0F, 1.0F);
    }

    public static float strength(float partialTick) {
        if (!active()) {
            return 0.0F;
        }
        // At age 7 with 50 ticks left and partialTick 0, intro is 7/14 = 0.5, and outro is 50/14
        // with bounds 0 and 1 passed, so strength is 0.5.
        float intro = Mth.m_14036_((age + partialTick) / 14.0F, 0.0F, 1.0F);
        float outro = Mth.m_14036_((ticksRemaining - partialTick) / 14.0F, 0.0F, 1.0F);
        return intro * outro;
    }

    public static float revealProgress(float partialTick) {
        // Maps progress from the 0.14 to 0.66 range onto 0 to 1 before easing; for example,
        // progress 0.40 gives 0.5.
        float progress = Mth.m_14036_((progress(partialTick) - 0.14F) / 0.52F, 0.0F, 1.0F);
        return smooth(progress);
    }

    public static void clear() {
        activeClass = PlayerClass.NONE;
        durationTicks = 0;
        ticksRemaining = 0;
        age = 0;
    }

    private static float smooth(float value) {
        // Computes 3v² − 2v³, which leaves 0, 0.5 and 1 unchanged and turns 0.25 into 0.15625.
        return value * value * (3.0F - 2.0F * value);
    }
}
