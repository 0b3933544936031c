package com.dorvevex.sdk.download;

/**
 * DownloadManager always calls start() on a new background thread.
 */
public interface DownloadTask {
    void start();

    void pause();
}
