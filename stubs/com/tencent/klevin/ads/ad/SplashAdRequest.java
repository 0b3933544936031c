package com.tencent.klevin.ads.ad;

/** Stand-in for Klevin's splash request: the position id (a splash is one ad). */
public class SplashAdRequest {
    final long posId;

    SplashAdRequest(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private long posId;

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest(posId);
        }
    }
}
