package unnamed;

/** The plain ad info KsAdReflector fills. */
public class DefaultAdInfo extends NativeAdContent {
}
