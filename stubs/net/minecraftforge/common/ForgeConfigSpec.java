// Stand-in for Forge's ForgeConfigSpec: a tree of commented values with defaults and ranges, filled when the host loads it.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = Collections.unmodifiableList(values);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public void load() {
        values.forEach(ConfigValue::reset);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), comment, defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final T min;
        private final T max;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, T min, T max) {
            this.path = List.copyOf(path);
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        public T getMin() {
            return min;
        }

        public T getMax() {
            return max;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException(String.join(".", path) + " is read before its config was loaded");
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        void reset() {
            value = defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, null, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, min, max);
        }
    }
}
