package com.dorvevex.sdk.download;

import com.dorvevex.sdk.AdClickInfo;

/**
 * 下载任务信息类
 */
public class DownloadInfo {
    private String packageName;
    private AdClickInfo apkInfo;
    private String filePath;
    private String appName;
    private long totalSize;
    private long downloadedBytes;
    private String sourceUrl;
    /**
     * -1 marks the progress as not computed yet.
     */
    private int cachedProgress = -1;
    private String checksum;
    private String fileName;
    /**
     * Default of 3 unless setRetryCount overrides it; SyncDownloadStatusTask sets 2.
     */
    private int retryCount = 3;
    private boolean resumable;

    public int getProgress() {
        // The value is computed on the first call and cached until the sizes change. Zero totalSize gives 0.
        // Example: 50 of 200 bytes gives 50*100/200 = 25.
        if (cachedProgress == -1) {
            cachedProgress = (totalSize == 0) ? 0 : (int) (downloadedBytes * 100 / totalSize);
        }
        return cachedProgress;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setApkInfo(AdClickInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public AdClickInfo getApkInfo() {
        return apkInfo;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTotalSize(long i) {
        this.totalSize = i;
        this.cachedProgress = -1;
    }

    public boolean isResumable() {
        return resumable;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public DownloadInfo copy() {
        // apkInfo is shared by reference. cachedProgress is not copied, so the copy computes its
        // progress again.
        final DownloadInfo info = new DownloadInfo();
        info.packageName = packageName;
        info.apkInfo = apkInfo;
        info.filePath = filePath;
        info.appName = appName;
        info.totalSize = totalSize;
        info.downloadedBytes = downloadedBytes;
        info.sourceUrl = sourceUrl;
        info.checksum = checksum;
        info.fileName = fileName;
        info.retryCount = retryCount;
        info.resumable = resumable;
        return info;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public DownloadInfo setDownloadedBytes(long receivedBytes) {
        this.downloadedBytes = receivedBytes;
        this.cachedProgress = -1;
        return this;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }
}
