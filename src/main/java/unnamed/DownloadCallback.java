package unnamed;

import java.io.File;

/**
 * Hears DownloadManager on the main thread. Given to one download it hears that download; added
 * with DownloadManager.addListener it hears every download, told apart by url. Each method is
 * optional: the first four tell one download's own steps, the others name the url.
 */
public interface DownloadCallback {
    default void onStart() {
    }

    /** Percent, 0 to 100. */
    default void onProgress(int progress) {
    }

    default void onSuccess() {
    }

    default void onFailure() {
    }

    default void onStart(String url) {
    }

    default void onProgress(String url, int progress) {
    }

    default void onSuccess(String url, File file) {
    }

    default void onFailed(String url) {
    }

    /** The file is null when the download failed. */
    default void onDownloaded(String url, File file) {
    }
}
