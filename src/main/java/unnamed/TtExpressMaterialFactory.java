/*
 * Returns a new express-ad holder on every createMaterial call.
 */
package unnamed;

public class TtExpressMaterialFactory implements NativeAdFactory {
    @Override
    public NetworkSplashLoader createMaterial() {
        return new TtExpressMaterialHolder();
    }
}
