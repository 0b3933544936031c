package unnamed;

/**
 * An app download the H5 pages follow: its address, package, status, progress (0-100) and error.
 */
public class DownloadRequest {
    private String url;
    private String packageName;
    private int status;
    private int progress;
    private String errorMsg;

    public void setUrl(String url) {
        this.url = url;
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

    public int getProgress() {
        return progress;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
