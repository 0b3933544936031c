package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.listener.InitializationListener;

/** Stand-in for the Klevin SDK entry: init keeps the app's config and answers success. */
public class KlevinManager {
    private static KlevinConfig config;

    public static void init(Context context, KlevinConfig klevinConfig, InitializationListener listener) {
        config = klevinConfig;
        listener.onSuccess();
    }
}
