package unnamed;

/** An app download the H5 pages follow: the package, its status, progress (0-100) and error. */
public class DownloadRequest {
    private String packageName;
    private int status;
    private int progress;
    private String errorMsg;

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
