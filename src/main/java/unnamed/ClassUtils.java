package unnamed;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.config.ISlotConfig;
import com.xyz.sdk.e.utils.ILogUtils;

/** Checks of the mediation setup. */
public final class ClassUtils {
    private ClassUtils() {
    }

    /** Logs a slot without config (its load ends with config_off). */
    public static void checkConfig(ISlotConfig config) {
        if (config == null && CM.use(ILogUtils.class) != null) {
            CM.use(ILogUtils.class).d("Mediation", "no slot config yet");
        }
    }
}
