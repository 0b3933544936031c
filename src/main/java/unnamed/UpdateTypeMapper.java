package unnamed;

/**
 * Numbers the server sends as text: counts, styles and the update type.
 */
public class UpdateTypeMapper {
    public static int parseIntOrDefault(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    public static int parseInt(String value) {
        return parseIntOrDefault(value, 0);
    }

    public static int toCount(String value) {
        return parseInt(value);
    }

    /** The server's update_type: 0 none, 1 forced, 2 optional (the user is asked). */
    public static int toUpdateType(String value) {
        return parseInt(value);
    }
}
