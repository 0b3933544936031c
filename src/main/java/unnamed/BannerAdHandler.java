package unnamed;

/** The overlay an AbstractNativeAdView style shows after the video (BaseAdView is one). */
public interface BannerAdHandler {
}
