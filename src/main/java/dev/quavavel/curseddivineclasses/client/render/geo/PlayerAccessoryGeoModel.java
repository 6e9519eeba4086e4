/*
 * Resolves GeckoLib resources for a PlayerAccessoryAnimatable by reading them off the instance
 * passed in, so one model class serves every accessory and each accessory supplies its own
 * geometry, texture and animation file.
 */
package dev.quavavel.curseddivineclasses.client.render.geo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class PlayerAccessoryGeoModel extends GeoModel<PlayerAccessoryAnimatable> {
    @Override
    public ResourceLocation getModelResource(PlayerAccessoryAnimatable animatable) {
        return animatable.modelResource();
    }

    @Override
    public ResourceLocation getTextureResource(PlayerAccessoryAnimatable animatable) {
        return animatable.textureResource();
    }

    @Override
    public ResourceLocation getAnimationResource(PlayerAccessoryAnimatable animatable) {
        return animatable.animationResource();
    }
}
