/*
 * Starts the app's screens by class name through one shared open method, which adds the caller's
 * flags and extras, plus FLAG_ACTIVITY_NEW_TASK for a non-Activity context. The public methods
 * only pick the page: several land on Main, the H5 ones pass the target as the "url" extra, and
 * the two outside-app methods return whether anything could be started.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opens the app's pages that other parts (H5 bridge, push, dialogs) name: Main, the H5 page, the
 * music list, the square, login, and outside apps.
 */
public class NavigationHelper {
    /**
     * Pages are named as strings and resolved with setClassName against the context's package; a
     * wrong name only shows up when startActivity runs.
     */
    private static final String MAIN = "com.drarelin.shell.Main";
    private static final String H5 = "com.drarelin.shell.CommonH5";
    private static final String MUSIC_LIST = "com.drarelin.shell.MusicList";
    private static final String SQUARE = "com.drarelin.business.square.SquareActivity";
    private static final String LOGIN = "com.drarelin.shell.Login";

    private static void open(Context context, String page, Bundle extras, int flags) {
        Intent intent = new Intent().setClassName(context, page).addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context openHomePage passes, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openMainPage(Context context) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Main forward and finishes the pages above
        // it instead of stacking a second Main.
        open(context, MAIN, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public static void openHomePage() {
        openMainPage(AppContextHolder.getContext());
    }

    public static void openDefaultPage(Activity activity) {
        openMainPage(activity);
    }

    public static void openMusicList(Context context) {
        open(context, MUSIC_LIST, null, 0);
    }

    public static void openSquare(Context context) {
        open(context, SQUARE, null, 0);
    }

    /** The H5 page with its extras: "url", and optionally "title_bar_bg" and "title_bar_back". */
    public static void openH5Page(Activity activity, Bundle extras) {
        open(activity, H5, extras, 0);
    }

    public static void openH5Url(Context context, String url) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        open(context, H5, extras, 0);
    }

    /** The H5 page for a logged-in user, the login page otherwise; Main when there is no URL. */
    public static void openH5IfLoggedIn(Context context, String url) {
        // Login is checked first, so a logged-out user goes to login even when a URL is given, and
        // the URL is not passed along.
        if (!AppInfo.isLoggedIn()) {
            open(context, LOGIN, null, 0);
        } else if (TextUtils.isEmpty(url)) {
            openMainPage(context);
        } else {
            openH5Url(context, url);
        }
    }

    public static boolean openUrlInBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean launchApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
