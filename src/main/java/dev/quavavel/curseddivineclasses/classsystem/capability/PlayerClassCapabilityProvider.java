/*
 * Attaches per-player class data to a player as a Forge capability and saves it as NBT. The
 * provider owns one PlayerClassDataImpl backend. getCapability hands that backend out through a
 * single LazyOptional, and serializeNBT and deserializeNBT pass saving and loading to the same
 * backend, so every reader, writer and save works on one shared instance.
 */
package dev.quavavel.curseddivineclasses.classsystem.capability;

import dev.quavavel.curseddivineclasses.CursedDivineClasses;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerClassCapabilityProvider implements ICapabilitySerializable<Tag> {
    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "player_class");
    public static final Capability<IPlayerClassData> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    private final PlayerClassDataImpl backend = new PlayerClassDataImpl();
    private final LazyOptional<IPlayerClassData> optional = LazyOptional.of(() -> backend);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only this exact CAPABILITY instance matches, and the side argument is ignored. Any other
        // capability gets an empty optional.
        return cap == CAPABILITY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public Tag serializeNBT() {
        return backend.serializeNBT();
    }

    @Override
    public void deserializeNBT(Tag nbt) {
        // Only a compound tag is parsed. Anything else, including null, is logged with its type
        // name, and then the backend is given null.
        if (nbt instanceof CompoundTag compoundTag) {
            backend.deserializeNBT(compoundTag);
            return;
        }
        CursedDivineClasses.LOGGER.warn(
                "Repaired malformed class capability tag of type {}; resetting player class data to defaults",
                nbt == null ? "null" : nbt.getClass().getSimpleName()
        );
        backend.deserializeNBT(null);
    }
}
