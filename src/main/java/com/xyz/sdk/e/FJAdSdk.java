/*
 * Static entry point to the ad SDK. preInit and init reject a null context with a
 * RuntimeException, and init also rejects a null config, before handing off to MediationManager.
 * getAdManager returns MediationManager's instance, getVersion returns a fixed string, and
 * onVTAInfoUpdate forwards product data to the VTAInfoHandler obtained through CM.
 */
package com.xyz.sdk.e;

import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

import unnamed.SdkRuntimeConfig;
import unnamed.VTAInfoHandler;

public class FJAdSdk {

    public static void preInit(Context context){
        if (context == null){
            throw new RuntimeException("Context is null, plz check.");
        }

        MediationManager.init0(context);
    }

    public static void init(Context context, FJAdConfig config) {
        if (context == null){
            throw new RuntimeException("Context is null, plz check.");
        }
        if (config == null){
            throw new RuntimeException("XYZAdConfig is null, plz check.");
        }

        // The caller's config is wrapped in an SdkRuntimeConfig bound to the same context.
        MediationManager.init(context, new SdkRuntimeConfig(context, config));
    }

    public static IMediationManager getAdManager() {
        return MediationManager.getInstance();
    }

    public static String getVersion() {
        // A constant string, not read from build data.
        return "1.5.022";
    }

    public static void onVTAInfoUpdate(String productId, String productValue) {
        CM.use(VTAInfoHandler.class).onVTAInfoUpdate(productId, productValue);
    }
}
