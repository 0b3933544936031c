/*
 * Downloads files on a two-thread pool and reports each step on the main thread, both to the
 * callback passed with the download and to every listener added with addListener. A download
 * streams into a ".part" file next to its target, and the target is replaced only by renaming that
 * file once the stream has ended. The same class also asks the user to confirm the update through
 * the update dialog and hands a downloaded APK to the installer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drarelin.business.utils.ApkInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's file downloads (tracks, subtitles, the update APK) and the update's prompt and
 * install. A download is written beside its target and moved there when complete; its callback
 * and every added listener hear it on the main thread.
 */
public class DownloadManager {
    /** Told when the user agrees to download. */
    public interface DownloadConfirmCallback {
        void onConfirm();
    }

    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Two worker threads: a third download waits in the pool's queue until one of them finishes.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a main-thread delivery can iterate while listeners are added or removed
     * from another thread; addIfAbsent keeps a single entry per listener.
     */
    private final CopyOnWriteArrayList<DownloadCallback> listeners = new CopyOnWriteArrayList<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DownloadCallback listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(DownloadCallback listener) {
        listeners.remove(listener);
    }

    /** Downloads {@code url} into the app's cache. */
    public void download(Context context, String url, DownloadCallback callback) {
        // The file name is the hex of the url's hashCode, so one url always maps to the same cache
        // file, and two urls with equal hashes would share it.
        download(url, new File(new File(context.getCacheDir(), "download"), Integer.toHexString(url.hashCode())), callback);
    }

    public void download(String url, File target, DownloadCallback callback) {
        executor.execute(() -> {
            deliver(callback, c -> {
                c.onStart();
                c.onStart(url);
            });
            File part = new File(target.getPath() + ".part");
            boolean ok = false;
            try {
                target.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    // When the server sends no length this is -1, so percent stays 0 and no
                    // progress event is posted.
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    int last = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Example: 4096 of 8192 bytes gives 50; events are posted only when this
                        // whole percent changes, so at most one per percent.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            deliver(callback, c -> {
                                c.onProgress(percent);
                                c.onProgress(url, percent);
                            });
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // Any old target is deleted first; ok is true only if the target is gone and the
                // rename succeeds.
                ok = (target.delete() || !target.exists()) && part.renameTo(target);
            } catch (Exception e) {
                // On any exception the partial file is removed and ok stays false, so failure is
                // reported.
                part.delete();
            }
            boolean success = ok;
            deliver(callback, c -> {
                if (success) {
                    c.onSuccess();
                    c.onSuccess(url, target);
                } else {
                    c.onFailure();
                    c.onFailed(url);
                }
                // onDownloaded follows the success or failure call and carries null as the file on
                // failure.
                c.onDownloaded(url, success ? target : null);
            });
        });
    }

    private interface Event {
        void tell(DownloadCallback callback);
    }

    /**
     * Each event is one main-thread runnable that tells the callback first, then every added
     * listener; a null callback skips only itself, and a callback that is also an added listener
     * hears the event twice.
     */
    private void deliver(DownloadCallback callback, Event event) {
        main.post(() -> {
            if (callback != null) {
                event.tell(callback);
            }
            for (DownloadCallback listener : listeners) {
                event.tell(listener);
            }
        });
    }

    /**
     * Asks the user on the foreground page with the update dialog, then tells {@code callback}
     * on "update"; without {@code showPrompt} it goes on at once. With no page to ask on, nothing
     * happens.
     */
    public void promptDownload(boolean showPrompt, DownloadConfirmCallback callback) {
        if (!showPrompt) {
            // Without a prompt the callback runs at once on the calling thread.
            callback.onConfirm();
            return;
        }
        Activity activity = BaseActivity.foreground();
        if (activity == null) {
            // With no foreground page the callback is never told.
            return;
        }
        UpdateDialog.Builder builder = new UpdateDialog.Builder(activity);
        UpdateDialog dialog = builder.create();
        UpdateManager update = UpdateManager.getInstance();
        builder.setAppVersion(update.getVersionName());
        builder.setAppSize(update.getSize());
        builder.setAppDescription(update.getDescription());
        builder.setCallback(new ActionListener() {
            @Override
            public void onSucceed() {
                callback.onConfirm();
            }

            // Declining does nothing, so the callback hears only an agreement.
            @Override
            public void onFail() {
            }
        });
        dialog.show();
    }

    /** Hands the APK at {@code path} to the system installer. */
    public void install(String path) {
        // Uses the application context, so the install works without a foreground page.
        Context context = AppContextHolder.getContext();
        ApkInstaller.install(context, path, context.getPackageName());
    }
}
