package unnamed;

/**
 * Whether this run is the app's first since it was installed (the same answer all run long).
 */
public class FirstOpenChecker {
    private static Boolean firstOpen;

    public static synchronized boolean isFirstOpen() {
        if (firstOpen == null) {
            firstOpen = !PreferenceStore.getBoolean("key_opened_before", false);
            PreferenceStore.putBoolean("key_opened_before", true);
        }
        return firstOpen;
    }
}
