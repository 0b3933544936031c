package unnamed;

import java.lang.reflect.Type;

/** Turns a JSON value into an object of a type: arrays into the collection type, the rest as is. */
public final class ObjectConverter {
    private static final JsonCollectionConverter COLLECTIONS = new JsonCollectionConverter();

    private ObjectConverter() {
    }

    public static Object convertObject(Object jsonValue, Type type) {
        if (jsonValue != null && COLLECTIONS.canHandle(TypeUtils.getRawType(type))) {
            return COLLECTIONS.convert(jsonValue, type);
        }
        return jsonValue;
    }
}
