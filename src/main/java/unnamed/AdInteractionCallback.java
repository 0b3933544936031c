package unnamed;

/** The events of a material as the adapters forward them; completion and release are optional. */
public interface AdInteractionCallback extends NativeAdInteractionListener {
    default void onAdComplete() {
    }

    default void onAdRelease() {
    }
}
