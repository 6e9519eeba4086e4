// Stand-in for GeckoLib's AnimationController: calls its handler each frame and keeps the animation chosen.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;
    private PlayState playState = PlayState.STOP;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public int transitionLength() {
        return transitionLength;
    }

    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public PlayState process(float partialTick) {
        AnimationState<T> state = new AnimationState<>(animatable, partialTick);
        state.withController(this);
        playState = handler.handle(state);
        return playState;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
