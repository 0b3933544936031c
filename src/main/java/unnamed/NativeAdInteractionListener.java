package unnamed;

/** Events of a shown material, as the network wrappers pass them on. */
public interface NativeAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    default void onDislikeSelect() {
    }
}
