/*
 * Returns one device identifier by trying sources in order and stopping at the first non-empty
 * value: a UTDID after refreshing it from the caller's map, then the id from SimInfoProvider's
 * DeviceInfo, then the IMEI, and finally the Android ID, which is returned without any check.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备ID获取器
 * 按优先级获取不同类型的设备ID：UTDID > 手机信息 > IMEI > AndroidID
 */
public class DeviceIdProvider {
    /**
     * Synchronized on the class, so concurrent callers run the UTDID update and the fallback chain
     * one at a time.
     */
    public static synchronized String getDeviceId(Context context, Map<String, String> deviceMap) {
        Map<String, String> idMap = new HashMap<>();
        idMap.put("utdid", StringUtil.getValue(deviceMap, "utdid", ""));
        idMap.put("tid", StringUtil.getValue(deviceMap, "tid", ""));
        idMap.put("userId", StringUtil.getValue(deviceMap, "userId", ""));

        // 优先获取 UTDID
        UtdidManager.getInstance(context).update(0, idMap, null);
        String utdid = UtdidSource.getUtdid();
        if (!StringUtil.isEmpty(utdid)) {
            return utdid;
        }

        // 降级获取手机信息
        DeviceInfo info = SimInfoProvider.get(context);
        if (info != null && !StringUtil.isEmpty(info.getId())) {
            return info.getId();
        }

        // 降级获取 IMEI
        String imei = ImeiProvider.get(context);
        if (!StringUtil.isEmpty(imei)) {
            return imei;
        }

        // 最后降级获取 AndroidId
        return AndroidIdProvider.get(context);
    }
}
