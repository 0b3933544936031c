package com.bykv.vk.openvk;

/** Stand-in for Pangle's download listener of app ads (the stand-in's ads are not downloads). */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long total, long current);

    void onDownloadPaused(long total, long current);

    void onDownloadFailed(long total, long current);

    void onDownloadFinished(long total);

    void onInstalled();
}
