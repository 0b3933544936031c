package unnamed;

import java.util.Map;

/** Reads what the SDK needs from HTTP answer headers. */
public class HttpHeaderParser {
    /** The charset of the Content-Type header, or the default when it names none. */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = header(headers, "Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim().replaceAll("^\"(.*)\"$", "$1");
                }
            }
        }
        return defaultCharset;
    }

    /** Until when (wall-clock ms) the answer may be reused: now plus Cache-Control max-age, else now. */
    public static long parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        String cacheControl = header(response.headers, "Cache-Control");
        if (cacheControl != null) {
            for (String directive : cacheControl.split(",")) {
                String d = directive.trim();
                if (d.startsWith("max-age=")) {
                    try {
                        return now + Long.parseLong(d.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                        return now;
                    }
                }
            }
        }
        return now;
    }

    /** A header's value, whatever the case of its name; null when absent. */
    private static String header(Map<String, String> headers, String name) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (name.equalsIgnoreCase(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }
}
