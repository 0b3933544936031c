/*
 * Initialization entry point; it only starts the service through ServiceControl.
 */
package unnamed;

public class SdkInitializer {

    public static void init() {
        ServiceControl.startService();
    }
}
