package unnamed;

import android.content.Context;
import android.provider.Settings;

/** The Android ID ("" when there is none). */
public class AndroidIdProvider {
    public static String get(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
