/*
 * Turns a value into one JSON can hold: a value whose class the collection converter accepts goes
 * to that converter, a map becomes a JSONObject with each value converted recursively, and
 * anything else, null included, is returned unchanged.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Map;

/** Turns an object into a JSON value: collections into lists, maps into objects, the rest as is. */
public final class JsonValueConverter {
    private static final JsonCollectionConverter COLLECTIONS = new JsonCollectionConverter();

    private JsonValueConverter() {
    }

    public static Object toJsonValue(Object value) {
        // Null is checked first because getClass would throw on it.
        if (value != null && COLLECTIONS.canHandle(value.getClass())) {
            return COLLECTIONS.convert(value);
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    // String.valueOf turns each key into a string, so a null key becomes "null".
                    json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                } catch (Exception e) {
                    // A failing put is rethrown unchecked, which stops the whole conversion.
                    throw new IllegalArgumentException(e);
                }
            }
            return json;
        }
        return value;
    }
}
