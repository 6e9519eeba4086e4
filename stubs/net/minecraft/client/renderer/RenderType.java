// Stand-in for Minecraft's RenderType: how a texture is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }
}
