// Stand-in for Minecraft's Holder: a value with its registry key and tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T get();

    boolean m_203656_(TagKey<T> tag);

    Optional<ResourceKey<T>> m_203543_();

    class Reference<T> implements Holder<T> {
        private final T value;
        private final ResourceKey<T> key;
        private final Set<TagKey<T>> tags;

        public Reference(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
            this.key = key;
            this.value = value;
            this.tags = tags;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tags.contains(tag);
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.ofNullable(key);
        }

        public ResourceKey<T> m_205785_() {
            if (key == null) {
                throw new IllegalStateException(value + " is held without a registry key");
            }
            return key;
        }
    }
}
