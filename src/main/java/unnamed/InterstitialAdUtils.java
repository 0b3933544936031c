package unnamed;

/** Helpers of the network interstitials. */
public final class InterstitialAdUtils {
    private InterstitialAdUtils() {
    }

    /** The handle the material base keeps of a network's interstitial: the ad object itself. */
    public static Object wrap(Object ad) {
        return ad;
    }
}
