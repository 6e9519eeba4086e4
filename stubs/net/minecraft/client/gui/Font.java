// Stand-in for Minecraft's Font: six pixels a character, lines wrapped at word boundaries.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && m_92895_(line + " " + word) > maxWidth) {
                lines.add(FormattedCharSequence.of(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        if (line.length() > 0) {
            lines.add(FormattedCharSequence.of(line.toString()));
        }
        return lines;
    }
}
