package unnamed;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.config.ISlotConfig;
import com.xyz.sdk.e.utils.ILogUtils;

/** Checks of the mediation setup, and whether an ad network's SDK is in the app. */
public final class ClassUtils {
    private ClassUtils() {
    }

    /** Logs a slot without config (its load ends with config_off). */
    public static void checkConfig(ISlotConfig config) {
        if (config == null && CM.use(ILogUtils.class) != null) {
            CM.use(ILogUtils.class).d("Mediation", "no slot config yet");
        }
    }

    /** Whether the app carries the class (an optional network SDK), without loading it. */
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className, false, ClassUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean isClassAvailable(String className) {
        return isClassPresent(className);
    }
}
