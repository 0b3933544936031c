package com.xyz.sdk.e;

import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.mediation.api.IDefaultSlotConfigProvider;

/** What the host app hands the SDK at init: its params, default slot configs and image loader. */
public class FJAdConfig {
    private final ICustomParams customParams;
    private final IDefaultSlotConfigProvider defaultConfigProvider;
    private final IImageLoader imageLoader;
    private final boolean debug;

    private FJAdConfig(Builder builder) {
        customParams = builder.customParams;
        defaultConfigProvider = builder.defaultConfigProvider;
        imageLoader = builder.imageLoader;
        debug = builder.debug;
    }

    public ICustomParams getCustomParams() {
        return customParams;
    }

    public IDefaultSlotConfigProvider getDefaultConfigProvider() {
        return defaultConfigProvider;
    }

    public IImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private ICustomParams customParams;
        private IDefaultSlotConfigProvider defaultConfigProvider;
        private IImageLoader imageLoader;
        private boolean testServer;
        private boolean debug;

        public Builder setCustomParams(ICustomParams customParams) {
            this.customParams = customParams;
            return this;
        }

        public Builder setDefaultConfigProvider(IDefaultSlotConfigProvider provider) {
            this.defaultConfigProvider = provider;
            return this;
        }

        public Builder setImageLoader(IImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setTestServer(boolean testServer) {
            this.testServer = testServer;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FJAdConfig build() {
            return new FJAdConfig(this);
        }
    }
}
