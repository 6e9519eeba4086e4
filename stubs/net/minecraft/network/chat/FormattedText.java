// Stand-in for Minecraft's FormattedText: anything that reads as a string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
