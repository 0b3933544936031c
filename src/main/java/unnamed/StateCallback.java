package unnamed;

/**
 * <p>desc:  Callback Hide state
 */
public interface StateCallback {
    /**
     * display
     */
    void onShow();

    /**
     * concealed
     */
    void onHide();

    /**
     * release
     */
    void onRelease();
}
