// Stand-in for GeckoLib's AnimationState: handed to a controller's handler, which picks the animation.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float partialTick;
    private AnimationController<T> controller;

    public AnimationState(T animatable, float partialTick) {
        this.animatable = animatable;
        this.partialTick = partialTick;
    }

    public float getPartialTick() {
        return partialTick;
    }

    void withController(AnimationController<T> controller) {
        this.controller = controller;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
