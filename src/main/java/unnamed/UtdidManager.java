package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;

/**
 * Keeps this install's unique device id (UTDID) and the ids it was last updated with (tid,
 * userId...) in the "utdid" preferences; {@link UtdidSource} answers the id.
 */
public class UtdidManager {
    private static UtdidManager instance;
    private final SharedPreferences prefs;

    private UtdidManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("utdid", Context.MODE_PRIVATE);
    }

    public static synchronized UtdidManager getInstance(Context context) {
        if (instance == null) {
            instance = new UtdidManager(context);
        }
        return instance;
    }

    /**
     * Makes the UTDID on first use, records the ids and publishes the UTDID to UtdidSource; mode
     * 0 keeps an existing UTDID (any other mode makes a new one). onDone, if given, runs after.
     */
    public synchronized void update(int mode, Map<String, String> ids, Runnable onDone) {
        String utdid = prefs.getString("utdid", null);
        SharedPreferences.Editor editor = prefs.edit();
        if (utdid == null || mode != 0) {
            utdid = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            editor.putString("utdid", utdid);
        }
        if (ids != null) {
            for (Map.Entry<String, String> e : ids.entrySet()) {
                editor.putString("id_" + e.getKey(), e.getValue());
            }
        }
        editor.apply();
        UtdidSource.utdid = utdid;
        if (onDone != null) {
            onDone.run();
        }
    }
}
