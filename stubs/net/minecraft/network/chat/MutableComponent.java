// Stand-in for Minecraft's MutableComponent: text with arguments and styles.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public String key() {
        return key;
    }

    public Object[] args() {
        return args;
    }

    public List<ChatFormatting> styles() {
        return styles;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        styles.add(style);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... styles) {
        this.styles.addAll(Arrays.asList(styles));
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(literal, key, args);
        copy.styles.addAll(styles);
        return copy;
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return String.format(pattern, shown);
        } catch (java.util.IllegalFormatException exception) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
