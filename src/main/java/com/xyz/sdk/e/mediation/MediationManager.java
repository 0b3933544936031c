package com.xyz.sdk.e.mediation;

import android.app.Application;
import android.content.Context;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

import unnamed.CoreShadowImpl;
import unnamed.SdkConfig2;

/**
 * Entry of the mediation layer: {@link #init0} at process start, {@link #init} with the host's
 * config. So far it starts the SDK core only; the ad manager itself (MediationManagerImpl and the
 * loader registry) is not built yet, so {@link #getInstance} answers null.
 */
public class MediationManager {
    private static IMediationManager instance;

    public static void init0(Context context) {
        CoreShadowImpl.preInit(context.getApplicationContext());
    }

    public static void init(Context context, SdkConfig2 config) {
        CoreShadow.init((Application) context.getApplicationContext(), config);
    }

    public static IMediationManager getInstance() {
        return instance;
    }
}
