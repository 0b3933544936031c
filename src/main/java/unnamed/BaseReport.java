package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A named SDK report: its parameters, and the data it sends (the parameters under one key). */
public abstract class BaseReport {
    protected final Map<String, String> params = new HashMap<>();
    protected final Map<String, Object> reportData = new HashMap<>();

    protected void putParam(String key, String value) {
        params.put(key, value);
    }

    public abstract String name();
}
