package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Each instance method delegates to one java.io.File call and adds no checks.
 */
public class FileHelper {
    /** The folder at this path under the app's files folder, created if missing. */
    public static File getDir(Context context, String path) {
        File dir = new File(context.getFilesDir(), path);
        dir.mkdirs();
        return dir;
    }

    /** Deletes a file or a whole folder; null is ignored. */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public boolean exists(File file) {
        return file.exists();
    }

    public long fileLength(File file) {
        return file.length();
    }

    public File toFile(String path) {
        return new File(path);
    }
}
