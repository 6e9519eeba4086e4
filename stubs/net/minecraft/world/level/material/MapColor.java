// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283808_ = new MapColor(0);
    public final int f_283871_;

    private MapColor(int color) {
        this.f_283871_ = color;
    }
}
