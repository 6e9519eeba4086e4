/*
 * Declares the mod's Forge configuration. A static initializer walks a ForgeConfigSpec builder
 * through four sections, class_system, angel, demon and elf, and defines each value with a default
 * and, for numbers, an allowed range before building SPEC from them. Other code reads the live
 * values through the public constants, as ClassCommand does with ALLOW_CLASS_RESET_COMMAND.
 * Interval, duration and cooldown settings count game ticks, while multipliers, ratios and chances
 * are doubles. Every field is final and is assigned only inside the static block.
 */
package dev.quavavel.curseddivineclasses.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfigValues {
    /**
     * Holds every entry that was defined before build() was called in the static block.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ALLOW_SCROLL_REASSIGNMENT;
    public static final ForgeConfigSpec.BooleanValue ALLOW_CLASS_RESET_COMMAND;

    public static final ForgeConfigSpec.IntValue ANGEL_PASSIVE_REGEN_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue ANGEL_HEALING_BONUS;
    public static final ForgeConfigSpec.DoubleValue ANGEL_NIGHT_DAMAGE_TAKEN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ANGEL_NETHER_DAMAGE_TAKEN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ANGEL_UNDEAD_DAMAGE_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue CELESTIAL_WINGS_DURATION;
    public static final ForgeConfigSpec.IntValue CELESTIAL_WINGS_COOLDOWN;
    public static final ForgeConfigSpec.IntValue PURIFICATION_COOLDOWN;
    public static final ForgeConfigSpec.IntValue SACRED_RELIC_COOLDOWN;
    public static final ForgeConfigSpec.DoubleValue SACRED_RELIC_HEAL;
    public static final ForgeConfigSpec.DoubleValue DIVINE_ARMOR_BLOCK_CHANCE;

    public static final ForgeConfigSpec.DoubleValue DEMON_NETHER_DAMAGE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue DEMON_DAYLIGHT_PENALTY_DAMAGE;
    public static final ForgeConfigSpec.IntValue DEMON_DAYLIGHT_PENALTY_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue DEMON_KILL_HEAL;
    public static final ForgeConfigSpec.DoubleValue INFERNAL_BLADE_LIFESTEAL;
    public static final ForgeConfigSpec.IntValue DEMONIC_HEART_DAMAGE_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue DEMONIC_HEART_SELF_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue WRATH_MAX_BONUS;
    public static final ForgeConfigSpec.DoubleValue INFERNAL_ARMOR_REFLECT_RATIO;
    public static final ForgeConfigSpec.IntValue TOTEM_OF_CHAOS_DURATION;
    public static final ForgeConfigSpec.IntValue TOTEM_OF_CHAOS_COOLDOWN;
    public static final ForgeConfigSpec.IntValue TOTEM_OF_CHAOS_WITHER_DURATION;

    public static final ForgeConfigSpec.IntValue ELF_FOREST_REGEN_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue ELF_NETHER_DAMAGE_TAKEN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ELF_DESERT_DAMAGE_TAKEN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ELVEN_BOW_POISON_CHANCE;
    public static final ForgeConfigSpec.DoubleValue ELVEN_BOW_DAMAGE_BONUS;
    public static final ForgeConfigSpec.IntValue AMULET_HEAL_INTERVAL;
    public static final ForgeConfigSpec.IntValue CROP_GROWTH_INTERVAL;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // push and pop nest the keys, so the full path here is
        // class_system.allowScrollReassignment. Each push is matched by a pop before the next
        // section starts.
        builder.push("class_system");
        // These comment strings are written as descriptions beside their entries in the generated
        // config file.
        ALLOW_SCROLL_REASSIGNMENT = builder
                .comment("Allow players with an existing class to use the Ancient Class Scroll again.")
                .define("allowScrollReassignment", false);
        ALLOW_CLASS_RESET_COMMAND = builder
                .comment("Allow admins to use /class reset on players.")
                .define("allowClassResetCommand", true);
        builder.pop();

        builder.push("angel");
        // defineInRange takes a default, a minimum and a maximum: here 80 ticks, which is four
        // seconds at 20 ticks per second, allowed from 20 to 1200. A value outside the range in
        // the file is corrected back to the default.
        ANGEL_PASSIVE_REGEN_INTERVAL = builder.defineInRange("passiveRegenIntervalTicks", 80, 20, 1200);
        // Unlike the damage multipliers below, this range starts at 0.0, so the bonus can be set
        // to nothing.
        ANGEL_HEALING_BONUS = builder.defineInRange("healingBonusMultiplier", 0.30D, 0.0D, 5.0D);
        // Damage-taken multipliers have a floor of 1.0, so the config can only keep damage
        // unchanged or raise it, up to fivefold.
        ANGEL_NIGHT_DAMAGE_TAKEN_MULTIPLIER = builder.defineInRange("nightDamageTakenMultiplier", 1.20D, 1.0D, 5.0D);
        ANGEL_NETHER_DAMAGE_TAKEN_MULTIPLIER = builder.defineInRange("netherDamageTakenMultiplier", 1.30D, 1.0D, 5.0D);
        ANGEL_UNDEAD_DAMAGE_MULTIPLIER = builder.defineInRange("undeadDamageMultiplier", 1.20D, 1.0D, 5.0D);
        CELESTIAL_WINGS_DURATION = builder.defineInRange("celestialWingsDurationTicks", 200, 20, 2400);
        // Cooldowns may be 0 while durations must be at least 20 ticks, so a cooldown can be
        // removed entirely but an effect always lasts at least one second.
        CELESTIAL_WINGS_COOLDOWN = builder.defineInRange("celestialWingsCooldownTicks", 320, 0, 2400);
        PURIFICATION_COOLDOWN = builder.defineInRange("ringOfPurificationCooldownTicks", 200, 0, 2400);
        SACRED_RELIC_COOLDOWN = builder.defineInRange("sacredRelicCooldownTicks", 300, 0, 2400);
        SACRED_RELIC_HEAL = builder.defineInRange("sacredRelicHealAmount", 5.0D, 0.0D, 20.0D);
        // Chances are bounded to 0.0 through 1.0; the default 0.18 means eighteen in a hundred.
        DIVINE_ARMOR_BLOCK_CHANCE = builder.defineInRange("divineArmorBlockChance", 0.18D, 0.0D, 1.0D);
        builder.pop();

        builder.push("demon");
        DEMON_NETHER_DAMAGE_MULTIPLIER = builder.defineInRange("netherDamageMultiplier", 1.25D, 1.0D, 5.0D);
        DEMON_DAYLIGHT_PENALTY_DAMAGE = builder.defineInRange("daylightPenaltyDamage", 1.0D, 0.0D, 20.0D);
        DEMON_DAYLIGHT_PENALTY_INTERVAL = builder.defineInRange("daylightPenaltyIntervalTicks", 120, 20, 1200);
        DEMON_KILL_HEAL = builder.defineInRange("killHealAmount", 2.0D, 0.0D, 20.0D);
        INFERNAL_BLADE_LIFESTEAL = builder.defineInRange("infernalBladeLifesteal", 1.5D, 0.0D, 20.0D);
        DEMONIC_HEART_DAMAGE_INTERVAL = builder.defineInRange("demonicHeartDamageIntervalTicks", 50, 20, 1200);
        DEMONIC_HEART_SELF_DAMAGE = builder.defineInRange("demonicHeartSelfDamage", 1.0D, 0.0D, 20.0D);
        WRATH_MAX_BONUS = builder.defineInRange("ringOfWrathMaxBonusMultiplier", 0.60D, 0.0D, 5.0D);
        // The reflect ratio is capped at 1.0, so it never exceeds the full amount; the default is
        // a quarter.
        INFERNAL_ARMOR_REFLECT_RATIO = builder.defineInRange("infernalArmorReflectRatio", 0.25D, 0.0D, 1.0D);
        TOTEM_OF_CHAOS_DURATION = builder.defineInRange("totemOfChaosDurationTicks", 200, 20, 2400);
        TOTEM_OF_CHAOS_COOLDOWN = builder.defineInRange("totemOfChaosCooldownTicks", 420, 0, 2400);
        TOTEM_OF_CHAOS_WITHER_DURATION = builder.defineInRange("totemOfChaosWitherTicks", 120, 20, 2400);
        builder.pop();

        builder.push("elf");
        ELF_FOREST_REGEN_INTERVAL = builder.defineInRange("forestRegenIntervalTicks", 100, 20, 1200);
        // This is the same key as the angel entry; it stays separate because the elf section gives
        // it the path elf.netherDamageTakenMultiplier.
        ELF_NETHER_DAMAGE_TAKEN_MULTIPLIER = builder.defineInRange("netherDamageTakenMultiplier", 1.20D, 1.0D, 5.0D);
        ELF_DESERT_DAMAGE_TAKEN_MULTIPLIER = builder.defineInRange("desertDamageTakenMultiplier", 1.15D, 1.0D, 5.0D);
        ELVEN_BOW_POISON_CHANCE = builder.defineInRange("elvenBowPoisonChance", 0.30D, 0.0D, 1.0D);
        // The bow damage bonus may go up to 10.0, a higher ceiling than the other bonuses here.
        ELVEN_BOW_DAMAGE_BONUS = builder.defineInRange("elvenBowDamageBonus", 1.50D, 0.0D, 10.0D);
        AMULET_HEAL_INTERVAL = builder.defineInRange("amuletHealIntervalTicks", 100, 20, 1200);
        CROP_GROWTH_INTERVAL = builder.defineInRange("cropGrowthIntervalTicks", 80, 20, 1200);
        builder.pop();

        // Must follow every define call and the final pop, because entries defined after build()
        // would not be part of SPEC.
        SPEC = builder.build();
    }

    private ModConfigValues() {
    }
}
