/*
 * Initializes the Klevin ad SDK with the given app id at most once per process, then registers ads
 * with the mediation manager's singleton. If the KlevinManager class is not on the classpath, the
 * call does nothing.
 */
package unnamed;

import android.content.Context;

import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.listener.InitializationListener;
import com.xyz.sdk.e.mediation.MediationManager;

public class KlevinSdkInitializer implements AdNetworkInitializer {
    public static boolean initialized = false;

    @Override
    public void initSdk(Context context, String appId) {
        if (!ClassUtils.isClassAvailable("com.tencent.klevin.KlevinManager")) {
            return;
        }

        if (initialized) {
            return;
        }
        // The static flag is set before init runs, so every later call returns early, even one
        // made after an init that threw.
        initialized = true;
        KlevinManager.init(context, new KlevinConfig.Builder().appId(appId).build(), new InitializationListener() {});
        AdsRegistrar.register(MediationManager.getInstance());
    }

}
