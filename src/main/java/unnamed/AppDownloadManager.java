package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app downloads the H5 pages start, and the listeners that follow them. */
public class AppDownloadManager {
    private static final AppDownloadManager INSTANCE = new AppDownloadManager();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }
}
