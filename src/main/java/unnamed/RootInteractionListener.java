package unnamed;

/**
 * The first listener of a material's events: it reports the first show and every click of the
 * material, then passes the event to the listener the host set.
 */
public class RootInteractionListener implements AdInteractionCallback {
    private final CachedAdMaterial material;
    private NativeAdInteractionListener listener;
    private boolean showReported;

    public RootInteractionListener(CachedAdMaterial material) {
        this.material = material;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The next show is reported again (a material shown a second time). */
    public void resetNeedShowReported() {
        showReported = false;
    }

    @Override
    public void onAdShow() {
        if (!showReported) {
            showReported = true;
            RequestReporter.reportShow(material);
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        material.increaseClickCount();
        RequestReporter.reportClick(material);
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onDislikeSelect() {
        if (listener != null) {
            listener.onDislikeSelect();
        }
    }
}
