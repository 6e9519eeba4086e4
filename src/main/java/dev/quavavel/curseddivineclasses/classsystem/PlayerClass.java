package dev.quavavel.curseddivineclasses.classsystem;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public enum PlayerClass {
    NONE("none", 0xA6A6A6),
    ANGEL("angel", 0xF7D87C),
    DEMON("demon", 0xB53636),
    ELF("elf", 0x4AA45B);

    private final String id;
    private final int color;

    PlayerClass(String id, int color) {
        this.id = id;
        this.color = color;
    }

    public String id() {
        return id;
    }

    public int color() {
        return color;
    }

    public Component displayName() {
        return Component.m_237115_("class.cursed_divine_classes." + id);
    }

    public boolean selectable() {
        return this != NONE;
    }

    @Nullable
    public static PlayerClass fromIdNullable(String id) {
        if (id == null) {
            return null;
        }

        String normalized = id.trim();
        if (normalized.isEmpty()) {
            return null;
        }

        return Arrays.stream(values())
                .filter(playerClass -> playerClass.id.equalsIgnoreCase(normalized))
                .findFirst()
                .orElse(null);
    }

    public static boolean isValidId(@Nullable String id) {
        return fromIdNullable(id) != null;
    }

    public static PlayerClass fromId(@Nullable String id) {
        if (id == null) {
            return NONE;
        }

        PlayerClass playerClass = fromIdNullable(id.toLowerCase(Locale.ROOT));
        return playerClass == null ? NONE : playerClass;
    }
}
