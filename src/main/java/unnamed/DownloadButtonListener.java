package unnamed;

/**
 * Download state of an own-network ad for its action button (BaseAdDialog shows it). The
 * dispatcher's events (AdActionDispatcher, on the main thread) map onto the button states.
 */
public interface DownloadButtonListener {
    void showDownloadNow();

    void showProgress(int progress);

    void showInstall();

    void showContinue(int progress);

    void showOpen();

    void showDownloadIdle(int progress);

    /** The download started. */
    default void onStart() {
        showProgress(0);
    }

    default void onProgress(int progress) {
        showProgress(progress);
    }

    default void onBytes(int progress) {
        showProgress(progress);
    }

    /** Paused or failed: it can be continued. */
    default void onStatus(int progress) {
        showContinue(progress);
    }

    /** The installed app was opened. */
    default void onStageChanged() {
        showOpen();
    }

    /** The APK went to the installer. */
    default void onStop() {
        showInstall();
    }
}
