package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The IMEI; "" without the phone-state permission (always so for apps since Android 10). */
public class ImeiProvider {
    @SuppressWarnings("deprecation")
    public static String get(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony == null ? null : telephony.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
