/*
 * Wraps a player accessory so GeckoLib can render it without an entity behind it. The constructor
 * fixes the model, texture and animation locations plus one idle animation, and
 * PlayerAccessoryGeoModel reads the three locations back through the accessor methods. A single
 * controller plays the idle animation, the instance cache holds the animation state for this
 * object, and animation time comes from a client-side tick value.
 */
package dev.quavavel.curseddivineclasses.client.render.geo;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class PlayerAccessoryAnimatable implements GeoAnimatable {
    private final String controllerName;
    private final ResourceLocation modelResource;
    private final ResourceLocation textureResource;
    private final ResourceLocation animationResource;
    private final RawAnimation idleAnimation;
    /**
     * Created during construction with this as the owner, so each accessory object keeps its own
     * animation state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PlayerAccessoryAnimatable(String controllerName, ResourceLocation modelResource, ResourceLocation textureResource, ResourceLocation animationResource, RawAnimation idleAnimation) {
        this.controllerName = controllerName;
        this.modelResource = modelResource;
        this.textureResource = textureResource;
        this.animationResource = animationResource;
        this.idleAnimation = idleAnimation;
    }

    public ResourceLocation modelResource() {
        return modelResource;
    }

    public ResourceLocation textureResource() {
        return textureResource;
    }

    public ResourceLocation animationResource() {
        return animationResource;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers one controller under the supplied name with a transition time of 0 ticks; on
        // every evaluation the handler sets idleAnimation and returns a continue state, so the
        // idle animation keeps playing.
        controllers.add(new AnimationController<>(this, controllerName, 0, state -> state.setAndContinue(idleAnimation)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object object) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Returns 0.0 when minecraft.f_91073_ is null; otherwise returns m_46467_() on it plus
        // m_91296_(). The object argument is ignored, so every accessory reads the same time.
        return minecraft.f_91073_ == null ? 0.0 : minecraft.f_91073_.m_46467_() + minecraft.m_91296_();
    }
}
