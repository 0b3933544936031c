/*
 * Keeps the server's polling config fresh for the app. start posts a self-rescheduling runnable on
 * the main looper: each run asks the server, then queues the next run ten minutes later, whatever
 * the answer. A good answer replaces the static pollingData and is copied key by key into
 * PreferenceStore. A bad answer leaves both as they were.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The server's polling config (switches, the daily zen texts …), fetched on start and then every
 * ten minutes until stopped. The last answer is kept in {@link #pollingData}, and each of its
 * values in PreferenceStore under "polling_" + its name.
 */
public class PollingDataHolder {
    private static final long INTERVAL_MS = 10 * 60 * 1000;
    private static final PollingDataHolder INSTANCE = new PollingDataHolder();

    public static JSONObject pollingData = new JSONObject();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            fetch();
            // Reposting after each fetch keeps polling going until stop removes the runnable. The
            // request is asynchronous, so the ten minutes count from the request, not from its
            // answer.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static PollingDataHolder getInstance() {
        return INSTANCE;
    }

    public void start() {
        // Removing any pending run first keeps a second start from doubling the polling.
        stop();
        handler.post(poll);
    }

    public void stop() {
        handler.removeCallbacks(poll);
    }

    private void fetch() {
        HttpClient.request(ApiUrls.POLLING, new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject data;
                try {
                    data = new JSONObject(response).optJSONObject("data");
                } catch (JSONException e) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Keys missing from a later answer keep their stored preferences from earlier
                // answers; only pollingData drops them.
                pollingData = data;
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = data.opt(key);
                    if (value instanceof Boolean) {
                        PreferenceStore.putBoolean("polling_" + key, (Boolean) value);
                    } else {
                        // Every non-boolean value is stored as its text: a data of {"n":5} stores
                        // "5" under "polling_n", and a nested object stores its JSON text.
                        PreferenceStore.putString("polling_" + key, String.valueOf(value));
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }
}
