/*
 * Answers whether every listed permission is granted, stopping at the first that is not; an empty
 * array counts as all granted.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Whether the app holds permissions.
 */
public class PermissionChecker {
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
