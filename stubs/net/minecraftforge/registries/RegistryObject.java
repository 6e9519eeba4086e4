// Stand-in for Forge's RegistryObject: filled once its registry's RegisterEvent has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ForgeRegistry<? super T> registry;

    RegistryObject(ResourceLocation id, ForgeRegistry<? super T> registry) {
        this.id = id;
        this.registry = registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) Objects.requireNonNull(registry.getValue(id), () -> "Nothing is registered under " + id + " yet");
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        return registry.getValue(id) != null;
    }
}
