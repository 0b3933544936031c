/*
 * Stores strings in the SDK's preferences through ISPUtils. One raw JSON string is kept under the
 * key "hbasejson". Day-scoped values are saved as "<current millis>#<value>" by saveTimestamped.
 * getTodayValue returns such a value only on the day it was saved, and clears it once it is stale.
 */
package unnamed;

import android.text.TextUtils;

import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.ITimeUtils;

public class DailyCache {
    private ISPUtils spUtils;
    private ITimeUtils timeUtils;

    public DailyCache() {
        this.timeUtils = CM.use(ITimeUtils.class);
        this.spUtils = CM.use(ISPUtils.class);
    }

    public String getHbaseJson() {
        return spUtils.getString(SdkCore.getInstance().getContext(),"hbasejson", null);
    }

    /** A value kept in the SDK's store, or null. */
    public String getString(String key) {
        return spUtils.getString(SdkCore.getInstance().getContext(), key, null);
    }

    public void saveHbaseJson(String json) {
        spUtils.putString(SdkCore.getInstance().getContext(),"hbasejson", json);
    }

    /**
     * An empty key or value saves nothing. Otherwise "abc" is stored as "T#abc", where T is
     * System.currentTimeMillis() at the time of the call.
     */
    public void saveTimestamped(String key,String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            value = System.currentTimeMillis() + "#" + value;
            spUtils.putString(SdkCore.getInstance().getContext(),key, value);
        }
    }

    public String getTodayValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        } else {
            String timestampedValue = spUtils.getString(SdkCore.getInstance().getContext(),key, "");
            if (!TextUtils.isEmpty(timestampedValue)) {
                // Splitting on the first "#" only keeps any "#" inside the value, so "a#b"
                // is saved and "a#b" is read back.
                String[] timestampedArray = timestampedValue.split("#", 2);
                if (timestampedArray != null && timestampedArray.length >= 2) {
                    long timestamp = ApkUtils.parseLong(timestampedArray[0], 0L);
                    if (this.timeUtils.isToday(timestamp)) {
                        return timestampedArray[1];
                    }

                    // A value from another day is overwritten with "", so the next read returns ""
                    // at once without parsing.
                    spUtils.putString(SdkCore.getInstance().getContext(),key, "");
                }
            }

            // Returns "" for a missing key, a stored value without "#" or a stale value.
            return "";
        }
    }
}
