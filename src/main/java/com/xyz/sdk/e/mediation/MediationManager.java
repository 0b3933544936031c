package com.xyz.sdk.e.mediation;

import android.content.Context;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

import unnamed.CoreShadowImpl;
import unnamed.MediationManagerImpl;
import unnamed.SdkRuntimeConfig;

/**
 * Entry of the mediation layer: {@link #init0} at process start, {@link #init} with the host's
 * config, which starts the SDK core and the ad manager; {@link #getInstance} is null before.
 */
public class MediationManager {
    private static IMediationManager instance;

    public static void init0(Context context) {
        CoreShadowImpl.preInit(context.getApplicationContext());
    }

    public static synchronized void init(Context context, SdkRuntimeConfig config) {
        if (instance == null) {
            instance = new MediationManagerImpl(context, config);
        }
    }

    public static IMediationManager getInstance() {
        return instance;
    }
}
