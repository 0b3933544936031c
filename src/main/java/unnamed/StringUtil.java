package unnamed;

import java.util.Map;

/** Small string helpers of the device-id code. */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The map's value for the key; the default when the map is null or holds no value. */
    public static String getValue(Map<String, String> map, String key, String defaultValue) {
        String value = map == null ? null : map.get(key);
        return value == null ? defaultValue : value;
    }
}
