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

    /** 1 forced (silent install), otherwise 0 (the user is asked). */
    public static int toUpdateType(String value) {
        return parseInt(value) == 1 ? 1 : 0;
    }
}
