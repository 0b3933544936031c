package unnamed;

/**
 * Follows the update download: started, percent done, finished or failed.
 */
public interface UpdateListener {
    void onStart();

    void onProgress(int percent);

    void onComplete();

    void onFailed();
}
