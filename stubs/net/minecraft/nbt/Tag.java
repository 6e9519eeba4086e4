// Stand-in for Minecraft's NBT Tag: a typed value (1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound, 11 int array).
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
