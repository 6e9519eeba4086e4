// Stand-in for Minecraft's primitive NBT tags (ByteTag, IntTag, LongTag, DoubleTag, StringTag, IntArrayTag) in one class.
package net.minecraft.nbt;

import java.util.Objects;

public record ValueTag(byte m_7060_, Object value) implements Tag {
    @Override
    public Tag m_6426_() {
        return value instanceof int[] array ? new ValueTag(m_7060_, array.clone()) : this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ValueTag tag && tag.m_7060_ == m_7060_
                && (value instanceof int[] array ? tag.value instanceof int[] o && java.util.Arrays.equals(array, o) : Objects.equals(value, tag.value));
    }

    @Override
    public int hashCode() {
        return m_7060_;
    }
}
