/*
 * Supplies a new DefaultMaterialSource each time a material loader is requested.
 */
package unnamed;

public class DefaultSourceFactory implements NativeAdFactory {
    @Override
    public NetworkSplashLoader createMaterial() {
        return new DefaultMaterialSource();
    }
}
