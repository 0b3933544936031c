package unnamed;

/**
 * The registry disk caches join to be trimmed when disk space runs low; the app never trims.
 */
public class DiskTrimRegistry {
    private static final DiskTrimRegistry instance = new DiskTrimRegistry();

    public static DiskTrimRegistry getInstance() {
        return instance;
    }
}
