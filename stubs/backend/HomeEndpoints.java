// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;

/**
 * The home popups the server is set to show (its config "home_dialogs": id, img, jump_url,
 * popup_type, num).
 */
final class HomeEndpoints {
    static void register(Backend backend) {
        backend.endpoint("/api/home/dialog", params -> {
            JSONArray dialogs = backend.config.optJSONArray("home_dialogs");
            return dialogs != null ? dialogs : new JSONArray();
        });
    }
}
