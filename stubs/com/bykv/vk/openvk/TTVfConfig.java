package com.bykv.vk.openvk;

/** Stand-in for Pangle's app config: the app id and name, and the host's privacy controller. */
public class TTVfConfig {
    String appId;
    String appName;
    TTCustomController controller;

    /** Builds the config; the display and download settings are taken as given. */
    public static class Builder {
        private final TTVfConfig config = new TTVfConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.controller = controller;
            return this;
        }

        /**
         * This setter and the other builder setters, down to supportMultiProcess, ignore their
         * argument, whereas the SDK's builder keeps each setting in the config it builds.
         */
        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTVfConfig build() {
            return config;
        }
    }
}
