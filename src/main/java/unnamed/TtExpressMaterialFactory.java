package unnamed;

/**
 * Returns a new TtExpressMaterialHolder on each call, never a shared one.
 */
public class TtExpressMaterialFactory implements NativeAdFactory {
    @Override
    public SplashLoader2 createMaterial() {
        return new TtExpressMaterialHolder();
    }
}
