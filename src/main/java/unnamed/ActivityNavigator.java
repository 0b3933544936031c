/*
 * Starts an activity for the given class with optional extras, adding FLAG_ACTIVITY_NEW_TASK when
 * the context is not an Activity; open and start are the same no-extras shortcut.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens one of the app's pages by its class.
 */
public class ActivityNavigator {
    public static void startActivity(Context context, Class<?> page, Bundle extras) {
        Intent intent = new Intent(context, page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A non-Activity context, such as the application or a service, has no task to join, and
        // Android refuses the start without this flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, Class<?> page) {
        startActivity(context, page, null);
    }

    public static void start(Context context, Class<?> page) {
        startActivity(context, page, null);
    }
}
