package com.xyz.sdk.e.biz.config;

/** How the SDK was set up by the host: debug or not. */
public interface IBuildConfig {
    boolean isDebug();
}
