package unnamed;

/** The handle a reward-video material base keeps of a network's ad: the ad object itself. */
public final class MaterialAdapterFactory {
    private MaterialAdapterFactory() {
    }

    public static Object create(Object ad) {
        return ad;
    }
}
