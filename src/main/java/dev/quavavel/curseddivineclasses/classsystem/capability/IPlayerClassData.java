/*
 * Contract for per-player class data: a class id with a PlayerClass view of it, a received-scroll
 * flag, copying from another instance, and NBT save and load through INBTSerializable.
 */
package dev.quavavel.curseddivineclasses.classsystem.capability;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IPlayerClassData extends INBTSerializable<CompoundTag> {
    String classId();

    void setClassId(String classId);

    PlayerClass playerClass();

    void setPlayerClass(PlayerClass playerClass);

    boolean hasReceivedScroll();

    void setReceivedScroll(boolean receivedScroll);

    void copyFrom(IPlayerClassData other);
}
