package unnamed;

/**
 * Limits of the encoded-image cache in front of the main disk cache: an eighth of the heap,
 * entries unbounded.
 */
public class DefaultDiskCacheParams implements com.facebook.common.internal.Supplier<IntBundle> {
    @Override
    public IntBundle get() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        return new IntBundle(cacheSize, Integer.MAX_VALUE, cacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
