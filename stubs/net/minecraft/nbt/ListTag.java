// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }

    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
