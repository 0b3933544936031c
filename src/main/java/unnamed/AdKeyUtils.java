package unnamed;

/** Keys of the network loaders. */
public final class AdKeyUtils {
    private AdKeyUtils() {
    }

    /** The loader key of a platform, slot type and style. */
    public static String buildKey(String platform, String slotType, String style) {
        return RequestIdGenerator.generate(platform, slotType, style);
    }
}
