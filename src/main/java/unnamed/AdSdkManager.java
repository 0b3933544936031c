/*
 * Starts the ad SDK: preInit forwards the application, and init, unless AppConfig reports the SDK
 * disabled, builds an FJAdConfig and then sets the flag that isInitialized reads.
 */
package unnamed;

import android.app.Application;

import com.xyz.sdk.e.FJAdConfig;
import com.xyz.sdk.e.FJAdSdk;

public class AdSdkManager {
    private static boolean initialized;

    public static void preInit(Application application) {
        FJAdSdk.preInit(application);
    }

    public static void init(Application application) {
        if (!AppConfig.isSdkEnabled()) {
            return;
        }

        CustomParams customParams = new CustomParams();
        DefaultSlotConfigs slotConfigs = new DefaultSlotConfigs();
        GlideImageLoader imageLoader = new GlideImageLoader();

        FJAdSdk.init(application, new FJAdConfig.Builder()
                .setCustomParams(customParams)
                .setDefaultConfigProvider(slotConfigs)
                .setImageLoader(imageLoader)
                .setTestServer(false)
                .setDebug(false)
                .build());
        // Reached only after FJAdSdk.init returns normally, so the flag stays false when the SDK
        // is disabled or when init throws.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
