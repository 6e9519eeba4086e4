// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected float scaleWidth = 1.0F;
    protected float scaleHeight = 1.0F;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public GeoEntityRenderer<T> withScale(float scale) {
        this.scaleWidth = scale;
        this.scaleHeight = scale;
        return this;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return model.getTextureResource(entity);
    }

    protected void applyRotations(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - rotationYaw)));
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85841_(scaleWidth, scaleHeight, scaleWidth);
        applyRotations(entity, poseStack, entity.f_19797_ + partialTick, yaw, partialTick);
        RenderType type = model.getRenderType(entity, m_5478_(entity));
        drawModel(entity, entity.m_19879_(), partialTick, poseStack, buffer.m_6299_(type), packedLight);
        poseStack.m_85849_();
    }
}
