/*
 * A mutable record of one APK download, filled through setters. Its natural order is by timestamp,
 * descending, so sorting a list puts the newest record first.
 */
package com.dorvevex.sdk.download;

/**
 * What DownloadRecordStore keeps of one APK download: its URL, file and bytes so far. Records sort
 * newest first.
 */
public class DownloadRecord implements Comparable<DownloadRecord> {
    public long timestamp;
    private String rawUrl;
    /**
     * DownloadWorker stores -1 here when the server sends no content length.
     */
    private long totalBytes;
    private long currentBytes;
    private String path;

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(DownloadRecord other) {
        // The arguments are reversed for descending order: with this at 100 and other at 200 the
        // result is positive, so this sorts after other; equal timestamps compare as 0.
        return Long.compare(other.timestamp, timestamp);
    }
}
