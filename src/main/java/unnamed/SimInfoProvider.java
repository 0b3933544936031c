package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The SIM's subscriber id; null without a SIM or without the phone-state permission. */
public class SimInfoProvider {
    public static DeviceInfo get(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = telephony == null ? null : telephony.getSubscriberId();
            return id == null ? null : new DeviceInfo(id);
        } catch (SecurityException e) {
            return null;
        }
    }
}
