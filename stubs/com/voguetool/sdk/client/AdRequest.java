/*
 * Builder keeps the code id, timeout and load-only flag and ignores the activity; loadSplashAd
 * never calls its listener.
 */
package com.voguetool.sdk.client;

import android.app.Activity;

import com.voguetool.sdk.client.splash.SplashAdListener2;

/** Stand-in for voguetool's ad request: holds its settings; a splash load fetches nothing (no ad service). */
public class AdRequest {
    final String codeId;
    final int timeoutMs;
    final boolean onlyLoadData;

    AdRequest(Builder builder) {
        codeId = builder.codeId;
        timeoutMs = builder.timeoutMs;
        onlyLoadData = builder.onlyLoadData;
    }

    public void loadSplashAd(SplashAdListener2 listener) {
    }

    public static class Builder {
        private String codeId;
        private int timeoutMs;
        private boolean onlyLoadData;

        public Builder(Activity activity) {
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setOnlyLoadData(boolean onlyLoadData) {
            this.onlyLoadData = onlyLoadData;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
