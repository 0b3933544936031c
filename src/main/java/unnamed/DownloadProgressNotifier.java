/*
 * Keeps one notification, fixed id 1001 on channel "update", for one download at a time:
 * onDownloadStart remembers the url and shows 0 %, and each onProgress rebuilds the notification
 * and posts it under the same id so it replaces the previous one. Once progress reaches 100 and a
 * url is known, the notification gets the finished title and icon, stops being ongoing, cancels
 * itself on tap and opens the intent built from the downloaded file.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drarelin.business.utils.ApkInstaller;

/**
 * Shows the forced update's download in a notification; at 100 % it hands the APK to the installer,
 * and a tap on the notification opens the installer again.
 */
public class DownloadProgressNotifier {
    private static final String CHANNEL = "update";
    private static final int ID = 1001;
    private static final DownloadProgressNotifier INSTANCE = new DownloadProgressNotifier();

    /**
     * The current download's url, set by onDownloadStart; it is used only to find the finished
     * file's local path.
     */
    private String url;

    public static DownloadProgressNotifier getInstance() {
        return INSTANCE;
    }

    public void onDownloadStart(String url) {
        this.url = url;
        onProgress(0);
    }

    public void onProgress(int percent) {
        Context context = AppContextHolder.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O, so older versions skip this step.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getString(R.string.up_version_down_ing))
                .setProgress(100, percent, false)
                .setOngoing(percent < 100);
        // Without a url (onProgress called before onDownloadStart) a 100 % notification keeps the
        // downloading title and has no tap action.
        if (percent >= 100 && url != null) {
            builder.setContentTitle(context.getString(R.string.up_version_download_done))
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0,
                            ApkInstaller.install(context, PathUtils.getLocalPath(url), context.getPackageName()), PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(ID, builder.build());
    }
}
