package unnamed;

/** The download state of an app ad: status code and progress (percent). */
public class DownloadStatus {
    public final int status;
    public final int progress;

    public DownloadStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }
}
