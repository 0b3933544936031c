package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou ad SDK's entry: init keeps the app's config. */
public class KsAdSDK {
    private static SdkConfig config;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
