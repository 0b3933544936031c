package unnamed;

/**
 * One-off work of SdkCore.init: sets up the download notification channel.
 */
public class StartupRunner {
    private static final StartupRunner INSTANCE = new StartupRunner();

    public static StartupRunner getInstance() {
        return INSTANCE;
    }

    public void run() {
        DownloadStatusNotifier.getInstance().createChannel(SdkCore.getInstance().getContext());
    }
}
