/*
 * Reads string values from the Android string resources of a given package, where each key maps to
 * a resource named "agc_" followed by the hex SHA-256 digest of its UTF-8 bytes. getString falls
 * back to the default when hashing fails, no resource has that name, or the lookup throws
 * NotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class StringResourceResolver implements ValueResolver {
    private final Context context;
    private final String packageName;

    StringResourceResolver(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    private static String toResourceName(String str) {
        try {
            return "agc_" + HexUtil.encodeHexString(sha256(str.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            // The empty result signals failure and makes getString return the default.
            return "";
        }
    }

    private static byte[] sha256(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(bytes);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String resourceName = toResourceName(key);
        if (TextUtils.isEmpty(resourceName)) {
            return defaultValue;
        }
        // getIdentifier returns 0 when the package has no string with that name.
        int identifier = context.getResources().getIdentifier(resourceName, "string", packageName);
        if (identifier == 0) {
            return defaultValue;
        }
        try {
            return context.getResources().getString(identifier);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }
}
