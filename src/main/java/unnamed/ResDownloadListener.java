package unnamed;

import java.io.File;

/**
 * Hears every download of DownloadManager by its resource url: started, progress, and its end
 * with the downloaded file, or with null when it failed.
 */
public abstract class ResDownloadListener implements DownloadCallback {
    public void onDownloadStart(String resUrl) {
    }

    public void onDownloadProgress(String resUrl, int percent) {
    }

    public void onDownloadSuccess(String resUrl, File resDir) {
    }

    @Override
    public void onStart(String url) {
        onDownloadStart(url);
    }

    @Override
    public void onProgress(String url, int progress) {
        onDownloadProgress(url, progress);
    }

    @Override
    public void onDownloaded(String url, File file) {
        onDownloadSuccess(url, file);
    }
}
