package unnamed;

import java.lang.reflect.Type;

/** Turns a JSON value into an object of the given (generic) type, for the types it handles. */
public interface TypedConverter {
    Object convert(Object jsonValue, Type type);

    boolean canHandle(Class<?> type);
}
