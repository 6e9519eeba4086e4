// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean replaceable;
        float destroyTime = 1.0F;
        SoundType soundType;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public boolean hasCollisionShape() {
            return hasCollision;
        }

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_284180_(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_280170_() {
            this.replaceable = true;
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties m_60966_() {
            this.destroyTime = 0.0F;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }
}
