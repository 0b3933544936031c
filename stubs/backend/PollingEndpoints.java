// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONObject;

/**
 * The polling config the app fetches: review mode, the scripture switch and the daily zen texts
 * of the splash, as this server is set.
 */
final class PollingEndpoints {
    static void register(Backend backend) {
        backend.endpoint("/api/polling", params -> new JSONObject()
                .put("verify_code_onoff", backend.config.optBoolean("verify_code_onoff"))
                .put("scripture_onoff", backend.config.optBoolean("scripture_onoff", true))
                .put("splash_daily_zen", backend.config.optJSONArray("splash_daily_zen").toString()));
    }
}
