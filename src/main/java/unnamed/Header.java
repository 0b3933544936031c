package unnamed;

/** One HTTP header of a cached answer (CacheStore.CacheEntry.entries). */
public class Header {
}
