// Stand-in for Minecraft's CompoundTag: named tags, read with the type ids of Tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    // 99 matches any number type, as the game allows
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag.m_7060_() >= 1 && tag.m_7060_() <= 6);
    }

    private Object value(String key, int type) {
        return m_128425_(key, type) && tags.get(key) instanceof ValueTag tag ? tag.value() : null;
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new ValueTag((byte) 1, (byte) (value ? 1 : 0)));
    }

    public boolean m_128471_(String key) {
        return value(key, 99) instanceof Number number && number.byteValue() != 0;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new ValueTag((byte) 3, value));
    }

    public int m_128451_(String key) {
        return value(key, 99) instanceof Number number ? number.intValue() : 0;
    }

    public void m_128347_(String key, double value) {
        tags.put(key, new ValueTag((byte) 6, value));
    }

    public double m_128459_(String key) {
        return value(key, 99) instanceof Number number ? number.doubleValue() : 0.0D;
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new ValueTag((byte) 8, value));
    }

    public String m_128461_(String key) {
        return value(key, 8) instanceof String text ? text : "";
    }

    public CompoundTag m_128469_(String key) {
        return m_128425_(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) {
        return m_128425_(key, 9) ? (ListTag) tags.get(key) : new ListTag();
    }

    public void m_128362_(String key, UUID id) {
        tags.put(key, new ValueTag((byte) 11, new int[]{(int) (id.getMostSignificantBits() >> 32), (int) id.getMostSignificantBits(),
                (int) (id.getLeastSignificantBits() >> 32), (int) id.getLeastSignificantBits()}));
    }

    public boolean m_128403_(String key) {
        return value(key, 11) instanceof int[] array && array.length == 4;
    }

    public UUID m_128342_(String key) {
        int[] a = (int[]) value(key, 11);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
