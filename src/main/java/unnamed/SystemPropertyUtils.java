/*
 * Reads and writes JVM system properties, skipping any write whose value FileUtils.isBlank reports
 * as blank.
 */
package unnamed;

public class SystemPropertyUtils {
    public static String getSystemProperty(String str) {
        return System.getProperty(str);
    }

    public static void setSystemProperty(String str, String str2) {
        if (!FileUtils.isBlank(str2)) {
            System.setProperty(str, str2);
        }
    }
}
