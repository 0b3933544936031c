/*
 * Null-tolerant string helpers for IStringUtils; the parsing methods return the caller's default
 * on any failure. isEmpty treats null, blank strings and the literal "null" in any case as empty,
 * and isDeeplink and md5 rely on that rule.
 */
package unnamed;

import android.text.TextUtils;

import com.xyz.sdk.e.utils.IStringUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;

public class StringUtilsImpl implements IStringUtils {
    @Override
    public String longerString(String str, String str2) {
        // A null side yields the other argument; on equal length the first wins, so "ab" against
        // "cd" gives "ab".
        if (str == null) {
            return str2;
        }
        return str2 == null ? str : str.length() >= str2.length() ? str : str2;
    }

    @Override
    public String shorterString(String str, String str2) {
        if (str == null) {
            return str2;
        }
        // Equal lengths return the second argument, the opposite tie rule from longerString.
        return str2 == null ? str : str.length() >= str2.length() ? str2 : str;
    }

    @Override
    public boolean isDeeplink(String str) {
        return !isEmpty(str) && !isHttpUrl(str);
    }

    @Override
    public boolean isHttpUrl(String str) {
        return !TextUtils.isEmpty(str) && (str.startsWith("http") || str.startsWith("https"));
    }

    @Override
    public String urlEncode(String str) {
        if (TextUtils.isEmpty(str)) {
            // Empty input or an encoding failure returns the input unchanged; otherwise form
            // encoding applies, so "a b" becomes "a+b".
            return str;
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    @Override
    public String string(boolean z) {
        return z ? "1" : "0";
    }

    @Override
    public String string(int i) {
        return String.valueOf(i);
    }

    @Override
    public String string(long j) {
        return String.valueOf(j);
    }

    @Override
    public String string(float f) {
        return String.valueOf(f);
    }

    @Override
    public String notNull(String str) {
        // Only null and "" become the literal "null"; blank strings pass through, unlike in
        // isEmpty.
        return TextUtils.isEmpty(str) ? "null" : str;
    }

    @Override
    public int intValue(String str, int i) {
        try {
            // Null or malformed input returns the default; nothing is trimmed, so " 5" also falls
            // back.
            return Integer.valueOf(str).intValue();
        } catch (Exception e) {
            return i;
        }
    }

    @Override
    public double doubleValue(String str, double d) {
        try {
            return Double.valueOf(str).doubleValue();
        } catch (Exception e) {
            return d;
        }
    }

    @Override
    public float floatValue(String str, float f) {
        try {
            return Float.valueOf(str).floatValue();
        } catch (Exception e) {
            return f;
        }
    }

    @Override
    public long longValue(String str, long j) {
        try {
            return Long.valueOf(str).longValue();
        } catch (Exception e) {
            return j;
        }
    }

    @Override
    public String md5(String str) {
        if (isEmpty(str)) {
            return null;
        }
        try {
            byte[] bArrDigest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bArrDigest) {
                // Two lowercase hex digits per digest byte give a 32-character result.
                stringBuffer.append(String.format("%02x", Byte.valueOf(b)));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isEmpty(String str) {
        return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
    }
}
