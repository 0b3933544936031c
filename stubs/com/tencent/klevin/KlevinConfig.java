package com.tencent.klevin;

/** Stand-in for Klevin's app config: the app id. */
public class KlevinConfig {
    String appId;

    /** Builds the config. */
    public static class Builder {
        private final KlevinConfig config = new KlevinConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public KlevinConfig build() {
            return config;
        }
    }
}
