package unnamed;

/**
 * Decodes on as many threads as the byte pool serves at once.
 */
public class DefaultThreadConfig implements ThreadConfig {
    final int decodeThreadCount;

    public DefaultThreadConfig(int decodeThreadCount) {
        this.decodeThreadCount = decodeThreadCount;
    }
}
