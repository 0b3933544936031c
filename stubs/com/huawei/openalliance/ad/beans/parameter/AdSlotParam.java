/*
 * Keeps only the ad ids; the test, device type and orientation setters discard their values.
 */
package com.huawei.openalliance.ad.beans.parameter;

import java.util.List;

/** Stand-in for Huawei Ads' slot parameters: the ad ids a splash asks for. */
public class AdSlotParam {
    private List<String> adIds;

    public List<String> getAdIds() {
        return adIds;
    }

    public static class Builder {
        private final AdSlotParam param = new AdSlotParam();

        public Builder setAdIds(List<String> adIds) {
            param.adIds = adIds;
            return this;
        }

        public Builder setTest(boolean test) {
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlotParam build() {
            return param;
        }
    }
}
