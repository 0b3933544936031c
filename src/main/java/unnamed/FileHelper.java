package unnamed;

import java.io.File;

/**
 * Each method delegates to one java.io.File call and adds no checks.
 */
class FileHelper {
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
