package com.huawei.agconnect.core.a;

import android.content.Context;

import unnamed.AGConnectInstance;
import unnamed.ConfigProvider;

/**
 * Stand-in for Huawei AGConnect's instance registry: {@code OxOo(Context)} makes the default
 * instance for the context, {@code OxOo(ConfigProvider)} one per config; {@code oxoX0xo()} answers
 * the default (null before initialisation).
 */
public final class OxOo extends AGConnectInstance {
    private static volatile AGConnectInstance defaultInstance;

    private final Context context;
    private final ConfigProvider config;

    private OxOo(Context context, ConfigProvider config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ConfigProvider getConfig() {
        return config;
    }

    public static AGConnectInstance oxoX0xo() {
        return defaultInstance;
    }

    public static AGConnectInstance OxOo(ConfigProvider config) {
        return new OxOo(config.getContext(), config);
    }

    public static synchronized void OxOo(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new OxOo(context.getApplicationContext(), null);
        }
    }
}
