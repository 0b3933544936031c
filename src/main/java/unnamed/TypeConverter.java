package unnamed;

/** Turns an object of the types it handles into its JSON value. */
public interface TypeConverter {
    Object convert(Object value);

    boolean canHandle(Class<?> type);
}
