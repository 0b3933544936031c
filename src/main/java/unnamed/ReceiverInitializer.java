package unnamed;

/**
 * The app's broadcast receivers; SdkStartup registers the network and install receivers itself, and none other is needed.
 */
public class ReceiverInitializer {
    public static void init(android.app.Application application) {
    }
}
