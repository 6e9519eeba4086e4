// Stand-in for Minecraft's MobEffects: the effects that the mod applies.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19600_ = new MobEffect("strength", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19603_ = new MobEffect("jump_boost", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19605_ = new MobEffect("regeneration", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19606_ = new MobEffect("resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19609_ = new MobEffect("invisibility", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19613_ = new MobEffect("weakness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19614_ = new MobEffect("poison", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19615_ = new MobEffect("wither", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19620_ = new MobEffect("levitation", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19591_ = new MobEffect("slow_falling", MobEffectCategory.BENEFICIAL);

    private MobEffects() {
    }
}
