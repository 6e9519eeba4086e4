// Stand-in for GeckoLib's RawAnimation: the named animations to play, in order.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add(animationName);
        return this;
    }

    public List<String> getAnimationStages() {
        return stages;
    }
}
