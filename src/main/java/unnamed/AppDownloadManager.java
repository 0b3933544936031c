/*
 * Keeps one app-wide instance that starts APK downloads through DownloadManager, records the
 * latest DownloadRequest per package name, and passes each download callback on to every
 * registered listener. startDownload fills the map, and the callbacks update the request's status,
 * progress, error and path. getStatuses reads that map as JSON and installApk uses the stored
 * path, so both only know packages started here.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.drarelin.business.utils.ApkInstaller;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app downloads the H5 pages start (through {@link DownloadManager}), one per package, and
 * the listeners that follow them.
 */
public class AppDownloadManager {
    private static final AppDownloadManager INSTANCE = new AppDownloadManager();
    /**
     * A copy-on-write list lets listeners be added or removed while a callback loop iterates,
     * without disturbing that loop.
     */
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The map is keyed by package name, so a new download for a package replaces the earlier
     * request for it.
     */
    private final Map<String, DownloadRequest> requests = new ConcurrentHashMap<>();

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

    /** Downloads the request's APK, unless its package is already downloading. */
    public void startDownload(Activity activity, final DownloadRequest request) {
        // Only a request whose status is STATUS_DOWNLOADING blocks a new one; a completed or
        // failed request for the same package is replaced and downloaded again.
        DownloadRequest running = requests.get(request.getPackageName());
        if (running != null && running.getStatus() == DownloadRequest.STATUS_DOWNLOADING) {
            return;
        }
        requests.put(request.getPackageName(), request);
        // The file is named after the package inside the cache's download folder, for example
        // cacheDir/download/com.example.game.apk, so a repeat download for a package targets the
        // same file.
        File apk = new File(new File(activity.getCacheDir(), "download"), request.getPackageName() + ".apk");
        DownloadManager.getInstance().download(request.getUrl(), apk, new DownloadCallback() {
            @Override
            public void onStart() {
                request.setStatus(DownloadRequest.STATUS_DOWNLOADING);
                for (DownloadListener l : listeners) {
                    l.onDownloadStart(request);
                }
            }

            @Override
            public void onProgress(int progress) {
                request.setProgress(progress);
                for (DownloadListener l : listeners) {
                    l.onDownloadProgress(request);
                }
            }

            @Override
            public void onSuccess() {
                request.setStatus(DownloadRequest.STATUS_COMPLETE);
                // Progress is set to 100 on success, whatever the last onProgress value was.
                request.setProgress(100);
                // The path is recorded so installApk can find the file when it is called with no
                // path.
                request.setApkPath(apk.getPath());
                for (DownloadListener l : listeners) {
                    l.onDownloadComplete(request);
                }
            }

            @Override
            public void onFailure() {
                request.setStatus(DownloadRequest.STATUS_ERROR);
                request.setErrorMsg("下载失败");
                for (DownloadListener l : listeners) {
                    l.onDownloadError(request);
                }
            }
        });
    }

    /** Each package's download as {pkgName, status, progress, errorMsg, apkPath}; status 0 if none. */
    public JSONArray getStatuses(List<String> packages) throws JSONException {
        JSONArray statuses = new JSONArray();
        for (String pkg : packages) {
            DownloadRequest request = requests.get(pkg);
            // org.json drops keys put with a null value, so a request with no error or path gives
            // no errorMsg or apkPath key. An unknown package gives only status 0 and progress 0.
            JSONObject item = new JSONObject().put("pkgName", pkg);
            if (request != null) {
                item.put("status", request.getStatus()).put("progress", request.getProgress())
                        .put("errorMsg", request.getErrorMsg()).put("apkPath", request.getApkPath());
            } else {
                item.put("status", 0).put("progress", 0);
            }
            statuses.put(item);
        }
        return statuses;
    }

    /** Installs the APK at {@code apkPath}, else the one downloaded for {@code packageName}. */
    public void installApk(Activity activity, String apkPath, String packageName) {
        DownloadRequest request = requests.get(packageName);
        // An explicit apkPath wins, and the stored path is used only when the argument is empty;
        // nothing is installed when neither one names an existing file.
        if (TextUtils.isEmpty(apkPath) && request != null) {
            apkPath = request.getApkPath();
        }
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            ApkInstaller.install(activity, apkPath, activity.getPackageName());
        }
    }
}
