package unnamed;

public class DefaultSourceFactory implements NativeAdFactory {
    @Override
    public SplashLoader2 createMaterial() {
        // Each call creates a new DefaultMaterialSource; none is reused.
        return new DefaultMaterialSource();
    }
}
