// Stand-in for Minecraft's ParticleTypes: the particles that the mod sends, named after their fields.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("f_123744_");
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("f_123745_");
    public static final SimpleParticleType f_123747_ = new SimpleParticleType("f_123747_");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("f_123748_");
    public static final SimpleParticleType f_123749_ = new SimpleParticleType("f_123749_");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("f_123755_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("f_123767_");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("f_123809_");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
    public static final SimpleParticleType f_175821_ = new SimpleParticleType("f_175821_");
    public static final SimpleParticleType f_175827_ = new SimpleParticleType("f_175827_");
    public static final SimpleParticleType f_175828_ = new SimpleParticleType("f_175828_");
    public static final SimpleParticleType f_175833_ = new SimpleParticleType("f_175833_");
    public static final SimpleParticleType f_276452_ = new SimpleParticleType("f_276452_");

    private ParticleTypes() {
    }
}
