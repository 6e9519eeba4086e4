// Stand-in for Minecraft's LivingEntityRenderer: poses the model, then draws each layer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();
    protected M f_115290_;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    public List<RenderLayer<T, M>> layers() {
        return f_115291_;
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float ageInTicks = entity.f_19797_ + partialTick;
        float netHeadYaw = 0.0F;
        float headPitch = entity.m_146909_();
        f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, headPitch);
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
    }
}
