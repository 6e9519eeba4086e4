// Stand-in for Minecraft's FormattedCharSequence: one wrapped line of text.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence of(String text) {
        return () -> text;
    }
}
