package unnamed;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Counts the reward-video requests of the day against the slot's limit. */
public final class VideoMaxNumChecker {
    private VideoMaxNumChecker() {
    }

    /** True, and counted, while today's requests are under max; max 0 or less means no limit. */
    public static synchronized boolean isAllowed(int max) {
        if (max <= 0) {
            return true;
        }
        ISPUtils sp = CM.use(ISPUtils.class);
        String key = "key_reward_video_num_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int count = Integer.parseInt(sp.getString(CoreShadow.getInstance().getContext(), key, "0"));
        if (count >= max) {
            return false;
        }
        sp.putString(CoreShadow.getInstance().getContext(), key, String.valueOf(count + 1));
        return true;
    }
}
