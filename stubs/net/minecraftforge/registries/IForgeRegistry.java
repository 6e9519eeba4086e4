// Stand-in for Forge's registry interface.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    ResourceLocation getKey(T value);

    Optional<ResourceKey<T>> getResourceKey(T value);

    T getValue(ResourceLocation id);

    Collection<T> getValues();
}
