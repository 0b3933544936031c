/*
 * Callbacks for a download's lifecycle events, each given the DownloadInfo; DownloadNotifier
 * implements all of them.
 */
package com.dorvevex.sdk.download;

public interface DownloadTaskListener {

    void onCancel(DownloadInfo task);

    void onStart(DownloadInfo task);

    void onError(DownloadInfo task, DownloadError e);

    void onProgressChanged(DownloadInfo task);

    void onFinished(DownloadInfo task);

    void onProgress(DownloadInfo task);

    void onPause(DownloadInfo task);

}
