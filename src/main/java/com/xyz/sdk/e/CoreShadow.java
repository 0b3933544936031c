/*
 * Holds a process-wide ICoreShadow that starts as DefaultCoreShadow, whose context is null. init
 * replaces it once with a CoreShadow wrapping a CoreShadowImpl built from the application and
 * config. Callers fetch it through getInstance, and later init calls return at once.
 */
package com.xyz.sdk.e;

import android.app.Application;
import android.content.Context;

import unnamed.CoreShadowImpl;
import unnamed.SdkRuntimeConfig;

public class CoreShadow implements ICoreShadow {
    public ICoreShadow origin;
    public static boolean initialized;
    public static ICoreShadow sInstance = new DefaultCoreShadow();

    public CoreShadow(ICoreShadow origin) {
        this.origin = origin;
    }

    public static ICoreShadow getInstance() {
        return sInstance;
    }

    public static void init(Application application, SdkRuntimeConfig config) {
        if (initialized) {
            return ;
        }
        initialized = true;
        CoreShadowImpl shadow = CoreShadowImpl.create(application, config);
        // The wrapper is published before start() runs, so getInstance already returns it while
        // start is running.
        sInstance = new CoreShadow(shadow);
        shadow.start();
    }

    public static boolean initialized() {
        return initialized;
    }

    @Override
    public Context getContext() {
        return origin.getContext();
    }

    // Stands in until init() installs the real implementation
    public static class DefaultCoreShadow implements ICoreShadow {

        @Override
        public Context getContext() {
            return null;
        }
    }
}
