/*
 * Posts one status-bar notification per package for own-network downloads, using the SDK's
 * DownloadInfo for title, progress and file path. showStarted and both update methods end in post,
 * which records the last progress shown per package; update drops a running report lower than
 * that. The notification id is the hash of the package name, so each package's notifications
 * replace one another. On Android 8 and later createChannel has to run before any post, since post
 * names that channel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dorvevex.sdk.download.DownloadInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the progress of own-network APK downloads in the status bar, one notification per package;
 * a finished download's notification opens the installer.
 */
public class DownloadStatusNotifier {
    static final String CHANNEL = "xm_download";
    private static final DownloadStatusNotifier INSTANCE = new DownloadStatusNotifier();
    /** The progress shown per package: the SDK's task threads may hand on an older one late, which is dropped. */
    private final Map<String, Integer> shown = new HashMap<>();

    public static DownloadStatusNotifier getInstance() {
        return INSTANCE;
    }

    public void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showStarted(DownloadInfo info) {
        // Goes straight to post, so a new download of a package whose last shown progress was 100
        // starts from 0 again.
        post(info, "开始下载", 0, true);
    }

    public void update(DownloadInfo info) {
        update(info, false);
    }

    /** Progress, or "paused" when paused; at 100% the notification turns into "tap to install". */
    public synchronized void update(DownloadInfo info, boolean paused) {
        int progress = info.getProgress();
        Integer last = shown.get(info.getPackageName());
        // Example: after 60 is shown, a late report of 40 is dropped; a paused report always
        // passes so the pause is shown.
        if (!paused && last != null && progress < last) {
            return;
        }
        // Paused shows the percent after the paused label, 100 or more shows the finished text,
        // anything else the bare percent.
        String text = paused ? "已暂停 " + progress + "%" : progress >= 100 ? "下载完成，点击安装" : progress + "%";
        post(info, text, progress, !paused && progress < 100);
    }

    /**
     * Synchronized like update, so both lock the singleton and the map is never touched by two
     * threads at once.
     */
    private synchronized void post(DownloadInfo info, String text, int progress, boolean ongoing) {
        shown.put(info.getPackageName(), progress);
        Context context = SdkCore.getInstance().getContext();
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        // Falls back to the file name when the app name is empty.
        String title = TextUtils.isEmpty(info.getAppName()) ? info.getFileName() : info.getAppName();
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        // Below 100 a bar is drawn; at 100 with a known file the tap opens the installer through
        // the FileProvider authority "<package>.fileprovider", with read permission granted on the
        // uri.
        if (progress < 100) {
            builder.setProgress(100, progress, false);
        } else if (info.getFilePath() != null) {
            Uri apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                    new File(info.getFilePath()));
            Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, install, PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // String.valueOf turns a null package into "null", so its hashCode cannot throw; every
        // download without a package shares that one id.
        manager.notify(String.valueOf(info.getPackageName()).hashCode(), builder.build());
    }
}
