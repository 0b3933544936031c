package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Where a push message, an H5 wake-up or an intent extra leads: type 1 is an H5 page (its URL),
 * 2 Main, 3 the square, 4 the music list.
 */
public class ConfigHolder {
    /** The name of the page in front, "null" while the app is in the background. */
    public static String currentName;

    public static boolean isLoggedIn() {
        return AppInfo.isLoggedIn();
    }

    /** Opens the page of the type. */
    public static void navigate(Context context, int type, String url) {
        switch (type) {
            case 1:
                NavigationHelper.openH5IfLoggedIn(context, url);
                break;
            case 3:
                NavigationHelper.openSquare(context);
                break;
            case 4:
                NavigationHelper.openMusicList(context);
                break;
            default:
                NavigationHelper.openMainPage(context);
        }
    }

    /** Opens Main, which goes on to the page of the type once it runs. */
    public static void navigateWithDefault(Context context, int type, String url) {
        Intent intent = new Intent().setClassName(context, "com.drarelin.shell.Main")
                .putExtra("intent_tag", type).putExtra("intent_url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Main hands on the page its intent names; type 2 is Main itself. */
    public static void dispatchIntent(Context context, int type, String url) {
        if (type != 2) {
            navigate(context, type, url);
        }
    }
}
