// Stand-in for Minecraft's ChatFormatting: the styles the mod applies.
package net.minecraft;

public enum ChatFormatting {
    GOLD, GRAY, BOLD, ITALIC
}
