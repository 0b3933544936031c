package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The parameters of the latest SDK request of each kind, by kind. */
public final class RequestRegistry {
    private static final Map<String, Object> REQUESTS = new ConcurrentHashMap<>();

    private RequestRegistry() {
    }

    public static void put(String kind, Object params) {
        REQUESTS.put(kind, params);
    }
}
