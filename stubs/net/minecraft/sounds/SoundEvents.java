// Stand-in for Minecraft's SoundEvents: the sounds that the mod plays, named after their fields.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11676_ = new SoundEvent("f_11676_");
    public static final SoundEvent f_11678_ = new SoundEvent("f_11678_");
    public static final SoundEvent f_11679_ = new SoundEvent("f_11679_");
    public static final SoundEvent f_11687_ = new SoundEvent("f_11687_");
    public static final SoundEvent f_11713_ = new SoundEvent("f_11713_");
    public static final SoundEvent f_11736_ = new SoundEvent("f_11736_");
    public static final SoundEvent f_11738_ = new SoundEvent("f_11738_");
    public static final SoundEvent f_11739_ = new SoundEvent("f_11739_");
    public static final SoundEvent f_11874_ = new SoundEvent("f_11874_");
    public static final SoundEvent f_11887_ = new SoundEvent("f_11887_");
    public static final SoundEvent f_12275_ = new SoundEvent("f_12275_");
    public static final SoundEvent f_12376_ = new SoundEvent("f_12376_");
    public static final SoundEvent f_12490_ = new SoundEvent("f_12490_");
    public static final SoundEvent f_12513_ = new SoundEvent("f_12513_");
    public static final SoundEvent f_12554_ = new SoundEvent("f_12554_");
    public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");
    public static final SoundEvent f_144050_ = new SoundEvent("f_144050_");
    public static final SoundEvent f_144074_ = new SoundEvent("f_144074_");
    public static final SoundEvent f_144243_ = new SoundEvent("f_144243_");
    public static final SoundEvent f_215670_ = new SoundEvent("f_215670_");
    public static final SoundEvent f_215671_ = new SoundEvent("f_215671_");

    private SoundEvents() {
    }
}
