package unnamed;

/**
 * Download progress of an own-network ad, told on the main thread by AdActionDispatcher.
 */
public interface AdActionListener2 {
    void onStart();

    void onStatus(int progress);

    void onStageChanged();

    void onProgress(int progress);

    void onBytes(int progress);

    void onStop();
}
