package unnamed;

/**
 * Hears the progress of an app download ({@link AppDownloadManager}). Every method does nothing
 * unless overridden.
 */
public interface DownloadListener {
    default void onDownloadStart(DownloadRequest req) {
    }

    default void onDownloadPause(DownloadRequest req) {
    }

    default void onDownloadProgress(DownloadRequest req) {
    }

    default void onDownloadComplete(DownloadRequest req) {
    }

    default void onDownloadError(DownloadRequest req) {
    }
}
