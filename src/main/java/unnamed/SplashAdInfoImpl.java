package unnamed;

/** The ad info HuaweiAdParser fills from a splash view. */
public class SplashAdInfoImpl extends NativeAdContent {
}
