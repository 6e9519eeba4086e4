// Stand-in for Minecraft's SimpleSoundInstance: a sound with its pitch and volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(SoundEvent sound, float pitch, float volume) implements SoundInstance {
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch, 0.25F);
    }

    public static SimpleSoundInstance m_263171_(SoundEvent sound, float pitch) {
        return m_119752_(sound, pitch);
    }
}
