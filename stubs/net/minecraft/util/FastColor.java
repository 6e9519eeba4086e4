// Stand-in for Minecraft's FastColor: channels of a packed ARGB colour.
package net.minecraft.util;

public final class FastColor {
    private FastColor() {
    }

    public static final class ARGB32 {
        private ARGB32() {
        }

        public static int m_13665_(int color) {
            return color >> 16 & 0xFF;
        }

        public static int m_13667_(int color) {
            return color >> 8 & 0xFF;
        }

        public static int m_13669_(int color) {
            return color & 0xFF;
        }
    }
}
