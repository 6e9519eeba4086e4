/*
 * Holds one player's class id and scroll flag and stores them in a CompoundTag under fixed keys,
 * together with a data version number. The setters send ids through PlayerClass and turn null into
 * PlayerClass.NONE's id, while copyFrom takes the other instance's values as they are. Loading
 * handles a null tag, missing keys and wrong tag types by using NONE's id and false.
 */
package dev.quavavel.curseddivineclasses.classsystem.capability;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

import net.minecraft.nbt.CompoundTag;

public class PlayerClassDataImpl implements IPlayerClassData {
    private static final String CLASS_TAG = "ClassId";
    private static final String RECEIVED_SCROLL_TAG = "ReceivedScroll";
    private static final String DATA_VERSION_TAG = "DataVersion";
    private static final int DATA_VERSION = 1;

    /**
     * Starts as NONE's id, so an instance that never loads data still resolves to a class.
     */
    private String classId = PlayerClass.NONE.id();
    private boolean receivedScroll;

    @Override
    public String classId() {
        return classId;
    }

    @Override
    public void setClassId(String classId) {
        // Stores the id of whatever class fromId returns, so the kept value is decided by fromId
        // rather than by the raw string.
        this.classId = PlayerClass.fromId(classId == null ? PlayerClass.NONE.id() : classId).id();
    }

    @Override
    public PlayerClass playerClass() {
        return PlayerClass.fromId(classId);
    }

    @Override
    public void setPlayerClass(PlayerClass playerClass) {
        this.classId = (playerClass == null ? PlayerClass.NONE : playerClass).id();
    }

    @Override
    public boolean hasReceivedScroll() {
        return receivedScroll;
    }

    @Override
    public void setReceivedScroll(boolean receivedScroll) {
        this.receivedScroll = receivedScroll;
    }

    @Override
    public void copyFrom(IPlayerClassData other) {
        // Copies the fields directly, without the null handling the setters apply.
        this.classId = other.classId();
        this.receivedScroll = other.hasReceivedScroll();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_(CLASS_TAG, classId);
        tag.m_128379_(RECEIVED_SCROLL_TAG, receivedScroll);
        tag.m_128405_(DATA_VERSION_TAG, DATA_VERSION);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        if (tag == null) {
            this.classId = PlayerClass.NONE.id();
            this.receivedScroll = false;
            return;
        }

        // 8 = string tag, 1 = byte tag
        String storedClassId = tag.m_128425_(CLASS_TAG, 8)
                ? tag.m_128461_(CLASS_TAG)
                : PlayerClass.NONE.id();
        PlayerClass resolvedClass = PlayerClass.fromId(storedClassId);
        // isValidId only decides whether a warning is logged; the stored value is resolvedClass's
        // id either way.
        if (!PlayerClass.isValidId(storedClassId)) {
            CursedDivineClasses.LOGGER.warn("Repaired invalid saved player class id '{}'; falling back to '{}'", storedClassId, PlayerClass.NONE.id());
        }

        this.classId = resolvedClass.id();
        // A flag saved under another tag type, or not saved at all, reads as false.
        this.receivedScroll = tag.m_128425_(RECEIVED_SCROLL_TAG, 1)
                && tag.m_128471_(RECEIVED_SCROLL_TAG);
    }
}
