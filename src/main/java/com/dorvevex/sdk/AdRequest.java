package com.dorvevex.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the own ad network, built for {@link AdSdk} from the mediation's request fields:
 * those of {@link AdRequestParams}, and the query parameters it has no place for.
 */
public class AdRequest {
    final Map<String, String> params = new HashMap<>();
    private String appId, tagId, pageType;
    private int adCount, slotWidth, slotHeight;

    AdRequestParams adRequestParams() {
        return new AdRequestParams(appId, tagId, pageType, adCount, slotWidth, slotHeight, null, null);
    }

    /** The builder; each setter takes one request field, by type and order of the callers. */
    public static class Builder {
        private final AdRequest request = new AdRequest();

        private Builder put(String key, Object value) {
            request.params.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        public Builder setPageType(String pageType) {
            request.pageType = pageType;
            return this;
        }

        public Builder setGameType(String gameType) {
            return put("gametype", gameType);
        }

        public Builder setExcept(String except) {
            return put("except", except);
        }

        public Builder setAdCount(int adCount) {
            request.adCount = adCount;
            return this;
        }

        public Builder setAppId(String appId) {
            request.appId = appId;
            return this;
        }

        public Builder setRequestId(String requestId) {
            return put("reqid", requestId);
        }

        public Builder setTagId(String tagId) {
            request.tagId = tagId;
            return this;
        }

        public Builder setSlotWidth(int slotWidth) {
            request.slotWidth = slotWidth;
            return this;
        }

        public Builder setSlotHeight(int slotHeight) {
            request.slotHeight = slotHeight;
            return this;
        }

        public Builder setVivoStyle(boolean vivoStyle) {
            return put("vivostyle", vivoStyle ? 1 : 0);
        }

        /** The source's timeout: the own network's HTTP client keeps its own. */
        public Builder setTimeout(long timeoutMillis) {
            return this;
        }

        public Builder setActive(boolean active) {
            return put("active", active ? 1 : 0);
        }

        public Builder setPreload(boolean preload) {
            return put("preload", preload ? 1 : 0);
        }

        public AdRequest build() {
            return request;
        }
    }
}
