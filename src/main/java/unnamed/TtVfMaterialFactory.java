/*
 * Returns a new feed-ad holder on every createMaterial call.
 */
package unnamed;

public class TtVfMaterialFactory implements NativeAdFactory {
    @Override
    public NetworkSplashLoader createMaterial() {
        return new TtVfMaterialHolder();
    }
}
