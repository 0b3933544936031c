package unnamed;

import android.util.Base64;

/** Base64 encoding; flags as android.util.Base64 (2 = no line wraps). */
public class EncodeUtil {
    public static String encodeToString(byte[] bytes, int flags) {
        return Base64.encodeToString(bytes, flags);
    }
}
