package unnamed;

/**
 * Numbers from the server's text fields.
 */
public class NumberUtils {
    /** The number, or 0 when the text is none. */
    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
