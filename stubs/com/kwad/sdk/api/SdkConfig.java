/*
 * Builder writes into one SdkConfig that build returns itself, so builder calls made after build
 * still change it.
 */
package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's init config: app, notification and debug switches, the host's privacy controller. */
public class SdkConfig {
    public String appId;
    public String appName;
    public boolean showNotification;
    public boolean debug;
    public KsCustomController customController;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            config.showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            config.customController = controller;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
