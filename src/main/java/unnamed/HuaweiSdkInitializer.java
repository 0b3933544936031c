/*
 * Starts the Huawei ad SDK once per process, and only when its HiAd class is on the classpath,
 * then registers the Huawei loaders with the mediation manager.
 */
package unnamed;

import android.content.Context;

import com.huawei.openalliance.ad.inter.HiAd;
import com.xyz.sdk.e.mediation.MediationManager;

/**
 * Initialize Huawei SDK.
 */
public class HuaweiSdkInitializer implements AdNetworkInitializer {

    public static boolean initialized;

    @Override
    public void initSdk(Context context, String sdkVersion) {
        if (!ClassUtils.isClassPresent("com.huawei.openalliance.ad.inter.HiAd")) {
            return;
        }

        if (initialized) {
            return;
        }
        // Set before the SDK calls, so a later initSdk returns early even if the first one threw
        // partway.
        initialized = true;

        HiAd.getInstance(context).initLog(true, 4);
        HiAd.getInstance(context).enableUserInfo(true);
        NativeSourceRegistrar.registerSources(MediationManager.getInstance());
    }
}
