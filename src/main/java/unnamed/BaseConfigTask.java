package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A task that gives one config; {@link #createConfig} builds it from a key and its value. */
public abstract class BaseConfigTask {
    protected abstract JSONObject getCashierConfig() throws JSONException;

    /** {key: value}, e.g. createConfig("cashier", "main") gives {"cashier":"main"}. */
    protected JSONObject createConfig(String key, String value) throws JSONException {
        return new JSONObject().put(key, value);
    }
}
