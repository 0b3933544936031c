package com.xyz.sdk.e.mediation.api;

/** Download progress of an app-download ad (loaded = bytes or percent, as the network gives). */
public interface DownloadListener {
    void onIdle();

    void onDownloadActive(int loaded);

    void onDownloadPaused(int loaded);

    void onDownloadFailed(int loaded);

    void onDownloadFinished();

    void onInstalled();
}
