package unnamed;

/**
 * Install attribution; SdkStartup asks XMCommonManager for it, so nothing else is left to start here.
 */
public class AttributionInitializer {
    public static void init() {
    }
}
