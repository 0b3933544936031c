package com.xyz.sdk.e.mediation.config;

import java.util.ArrayList;
import java.util.List;

/** A slot config the host builds itself: the ad sources to try, with their weights. */
public class CustomSlotConfig {
    /** One ad source of the slot. */
    public static class Source {
        public final String platform;
        public final String adType;
        public final String category;
        public final String appId;
        public final String posId;
        public final int priority;
        public final int weight;

        Source(String platform, String adType, String category, String appId, String posId, int priority, int weight) {
            this.platform = platform;
            this.adType = adType;
            this.category = category;
            this.appId = appId;
            this.posId = posId;
            this.priority = priority;
            this.weight = weight;
        }
    }

    public final List<Source> sources = new ArrayList<>();

    public void add(String platform, String adType, String category, String appId, String posId, int priority, int weight) {
        sources.add(new Source(platform, adType, category, appId, posId, priority, weight));
    }
}
