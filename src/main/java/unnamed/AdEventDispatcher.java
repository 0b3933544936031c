package unnamed;

/** Events of an own-network ad shown on its own (an interstitial). */
public class AdEventDispatcher {
    /** Hears the ad: shown, clicked, its video finished, closed, skipped. */
    public interface Listener {
        void onShow();

        void onClick();

        void onFinish();

        void onClose();

        void onSkip();
    }
}
