/*
 * Renders the fairy companion through GeckoLib with FairyCompanionGeoModel at 0.55 scale, and
 * lifts the model by a fixed offset before the standard entity rotations run each frame.
 */
package dev.quavavel.curseddivineclasses.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.quavavel.curseddivineclasses.client.render.geo.FairyCompanionGeoModel;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FairyCompanionRenderer extends GeoEntityRenderer<FairyCompanionEntity> {
    public FairyCompanionRenderer(EntityRendererProvider.Context context) {
        super(context, new FairyCompanionGeoModel());
        // This inherited field is set to zero once, here, and no later code in this class changes
        // it.
        this.f_114477_ = 0.0F;
        this.withScale(0.55F);
    }

    @Override
    protected void applyRotations(FairyCompanionEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // Raise the rendered model slightly above the entity's logical position.
        poseStack.m_85837_(0.0, 0.12, 0.0);
        // The offset is pushed before the call to the parent, so the parent's rotations act on the
        // already raised pose.
        super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTick);
    }
}
