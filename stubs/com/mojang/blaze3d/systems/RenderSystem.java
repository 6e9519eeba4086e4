// Stand-in for Mojang's RenderSystem: keeps the render state the mod sets.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};
    private static boolean blend;

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }
}
