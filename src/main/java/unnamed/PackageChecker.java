package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Gives the path the APK of a package is downloaded to: <external files>/apk/<package>.apk (the
 * app's files dir when no external storage is mounted).
 */
public class PackageChecker implements ContextStringResolver {

    @Override
    public String resolveString(Context context, String pkg) {
        File root = context.getExternalFilesDir("apk");
        if (root == null) {
            root = new File(context.getFilesDir(), "apk");
        }
        return new File(root, pkg + ".apk").getPath();
    }
}
