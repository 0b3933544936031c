package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

/**
 * Where downloaded APKs go, and what version an APK file holds.
 */
public class PathUtils {
    /** The local file for a download url: the url's file name in the app's "apk" folder. */
    public static String getLocalPath(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        File dir = new File(AppContextHolder.getContext().getFilesDir(), "apk");
        return new File(dir, name == null ? Integer.toHexString(url.hashCode()) : name).getPath();
    }

    /** The version name of the APK at {@code path}, or null when it is no readable APK. */
    public static String getApkVersionName(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.versionName;
    }
}
