// Stand-in for GeckoLib's entry point.
package software.bernie.geckolib;

public final class GeckoLib {
    private GeckoLib() {
    }

    // The stand-in's models, controllers and renderers need no setup
    public static void initialize() {
    }
}
