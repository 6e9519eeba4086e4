// Stand-in for Minecraft's SoundType of blocks.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType f_154654_ = new SoundType();
}
