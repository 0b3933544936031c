package unnamed;

import java.util.Arrays;
import java.util.List;

/** Keys of the network loaders. */
public final class AdKeyUtils {
    /**
     * The slot types, in the order of their report codes. The code shows no table: this plain one
     * numbers the slot types the configs name, from 1; an unknown type gives 0.
     */
    private static final List<String> AD_TYPES = Arrays.asList("splash", "feed", "banner", "interstitial",
            "interstitial_full_video", "reward_video");

    private AdKeyUtils() {
    }

    /** The loader key of a platform, slot type and style. */
    public static String buildKey(String platform, String slotType, String style) {
        return RequestIdGenerator.generate(platform, slotType, style);
    }

    /** The report code of a slot type. */
    public static int adTypeCode(String adType) {
        return AD_TYPES.indexOf(adType) + 1;
    }
}
