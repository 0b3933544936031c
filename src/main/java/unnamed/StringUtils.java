/*
 * String helpers: an emptiness test that treats null as empty, a polynomial character hash, and
 * primitive-to-string conversions delegated to one shared StringUtilsImpl.
 */
package unnamed;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return null == str || str.length() <= 0;
    }

    /**
     * Matches String.hashCode, e.g. "ab" gives 97*31+98 = 3105 and "" gives 0; a null argument
     * throws a NullPointerException at length().
     */
    public static int hashCode(String str) {
        int length = str.length();
        int hashCode = 0;
        if (length > 0) {
            for (char c : str.toCharArray()) {
                hashCode = (hashCode * 31) + c;
            }
        }
        return hashCode;
    }

    private static final StringUtilsImpl IMPL = new StringUtilsImpl();

    public static String string(boolean value) {
        return IMPL.string(value);
    }

    public static String string(int value) {
        return IMPL.string(value);
    }

    public static String string(long value) {
        return IMPL.string(value);
    }
}
