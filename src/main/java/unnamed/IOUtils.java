/*
 * Closes streams without throwing. The InputStream and OutputStream overloads both feed one
 * Closeable method, which skips null and logs any IOException instead of rethrowing it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IOUtils {
    public static void closeQuietly(InputStream inputStream) {
        // The cast selects the Closeable overload; without it this call would resolve to itself
        // and recurse.
        closeQuietly((Closeable) inputStream);
    }

    public static void closeQuietly(OutputStream outputStream) {
        closeQuietly((Closeable) outputStream);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                AppLogger.INSTANCE.w("IOUtil", "closeSecure IOException");
            }
        }
    }
}
