/*
 * Initializes the MBridge SDK at most once, and only when its factory class is on the classpath,
 * using the given string and the app key from IFullCustomParams. MediationSources are registered
 * with the shared MediationManager only after init returns without throwing.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.MediationManager;

public class MBridgeSdkInitializer implements AdNetworkInitializer {
    public static boolean initialized = false;

    @Override
    public void initSdk(Context context, String s) {
        if (!ClassUtils.isClassPresent("com.mbridge.msdk.out.MBridgeSDKFactory")) {
            return;
        }
        if (initialized) {
            return;
        }
        // Set before the attempt, so a failed init is never retried by later calls.
        initialized = true;

        try {
            MBridgeSDK sdkInstance = MBridgeSDKFactory.getMBridgeSDK();
            sdkInstance.init(sdkInstance.getMBConfigurationMap(s,
                CM.use(IFullCustomParams.class).getMTGAppKey()),
                context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MediationSources.register(MediationManager.getInstance());
    }
}
