/*
 * Supplies GeckoLib with fixed resource locations for the fairy companion's geometry, texture and
 * animations, all in the cursed_divine_classes namespace. Each getter ignores the entity passed in
 * and returns the same shared constant, so every fairy renders with one model, one texture and one
 * animation file.
 */
package dev.quavavel.curseddivineclasses.client.render.geo;

import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class FairyCompanionGeoModel extends GeoModel<FairyCompanionEntity> {
    /**
     * Created once when the class loads; the three paths sit under geo/, textures/ and animations/
     * of the mod's asset namespace.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "geo/entity/fairy.geo.json");
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/entity/fairy.png");
    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "animations/entity/fairy.animation.json");

    @Override
    public ResourceLocation getModelResource(FairyCompanionEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(FairyCompanionEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(FairyCompanionEntity animatable) {
        return ANIMATION;
    }
}
