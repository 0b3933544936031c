package unnamed;

/** Looks up a configured string value by key. */
public interface ValueResolver {
    /** The value of {@code key}, or {@code defaultValue} when there is none. */
    String getString(String key, String defaultValue);
}
