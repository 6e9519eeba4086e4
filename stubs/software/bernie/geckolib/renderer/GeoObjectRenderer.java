// Stand-in for GeckoLib's GeoObjectRenderer: draws an animatable that is not an entity.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoObjectRenderer<T extends GeoAnimatable> implements GeoRenderer<T> {
    protected final GeoModel<T> model;

    public GeoObjectRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    public void render(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer, int packedLight) {
        float partialTick = Minecraft.m_91087_() == null ? 0.0F : Minecraft.m_91087_().m_91296_();
        drawModel(animatable, System.identityHashCode(animatable), partialTick, poseStack, buffer == null ? bufferSource.m_6299_(renderType) : buffer, packedLight);
    }
}
