/*
 * Turns one push message into one system notification. dispatch parses the message JSON and
 * creates the channel where the platform needs one. It then builds a notification whose tap intent
 * carries the raw message. Each call takes the next id from the shared counter, so a new
 * notification does not replace an earlier one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.json.JSONObject;

/**
 * Shows a transparent push message as a notification; tapping it opens PushJumpActivity with the
 * message as its "parm1" extra. The title and text come from the message's "title" and
 * "content" (the app name when there is no title).
 */
public class PushHandler {
    private static final String CHANNEL = "push";
    private static PushHandler instance;
    private int nextId = 1;

    public static synchronized PushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PushHandler();
        }
        return instance;
    }

    public void dispatch(Context context, String data) {
        JSONObject json = new JSONObject();
        // A message that is not JSON leaves json empty: the title falls back to the app name and
        // the text is empty.
        try {
            json = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists only updates it, so doing it on each message
            // is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = nextId++;
        Intent intent = new Intent().setClassName(context, "com.drarelin.business.push.PushJumpActivity")
                .putExtra("parm1", data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as the request code keeps each PendingIntent distinct. With
        // one shared code, FLAG_UPDATE_CURRENT would give earlier notifications the newest
        // message's extras.
        PendingIntent tap = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Falls back to a platform icon when the app info gives none.
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat)
                .setContentTitle(json.optString("title", context.getString(R.string.app_name)))
                .setContentText(json.optString("content"))
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
