package unnamed;

/** Creates the splash loader of one network (registered per platform), one per request. */
public interface NativeAdFactory {
    NetworkSplashLoader createMaterial();
}
