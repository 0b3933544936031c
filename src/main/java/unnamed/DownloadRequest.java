/*
 * Mutable record of one app download: the setters for status, progress, error and APK path are
 * package-private, so only classes in this package update them, while url and package name can be
 * set by any caller.
 */
package unnamed;

/**
 * An app download the H5 pages follow: its address, package, status, progress (0-100), error and
 * the downloaded APK.
 */
public class DownloadRequest {
    /**
     * Status codes; a new request holds 0, none of these, until setStatus runs.
     */
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_COMPLETE = 2;
    public static final int STATUS_ERROR = 3;

    private String url;
    private String packageName;
    private int status;
    private int progress;
    private String errorMsg;
    private String apkPath;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getApkPath() {
        return apkPath;
    }

    void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }
}
