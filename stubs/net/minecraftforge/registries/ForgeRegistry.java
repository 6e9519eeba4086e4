// Stand-in for Forge's registry: ids and values both ways, one registry per registry key.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (ForgeRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) k));
    }

    public static synchronized Collection<ForgeRegistry<?>> all() {
        return List.copyOf(REGISTRIES.values());
    }

    public void register(ResourceLocation id, T value) {
        if (values.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.m_135782_());
        }
        values.put(id, value);
        ids.put(value, id);
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(ids.get(value)).map(id -> ResourceKey.m_135785_(key, id));
    }

    @Override
    public T getValue(ResourceLocation id) {
        return values.get(id);
    }

    @Override
    public Collection<T> getValues() {
        return values.values();
    }
}
