// Stand-in for Minecraft's Stats: the stat type the mod awards.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("used");

    private Stats() {
    }
}
