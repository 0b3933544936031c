package com.dorvevex.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the own ad network (obfuscated name), built by {@link OoOoxoo} from the mediation's
 * request fields: those of {@link AdRequestParams}, and the query parameters it has no place for.
 */
public class OxOo {
    final Map<String, String> params = new HashMap<>();
    private String appId, tagId, pageType;
    private int adCount, slotWidth, slotHeight;

    AdRequestParams adRequestParams() {
        return new AdRequestParams(appId, tagId, pageType, adCount, slotWidth, slotHeight, null, null);
    }

    /** The builder; each setter takes one request field, by type and order of the callers. */
    public static class OoOoxoo {
        private final OxOo request = new OxOo();

        private OoOoxoo put(String key, Object value) {
            request.params.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        public OoOoxoo oxoX0xo(String pageType) {
            request.pageType = pageType;
            return this;
        }

        public OoOoxoo xOx0oXo(String gameType) {
            return put("gametype", gameType);
        }

        public OoOoxoo OXxxo0O(String except) {
            return put("except", except);
        }

        public OoOoxoo OoOoxoo(int adCount) {
            request.adCount = adCount;
            return this;
        }

        public OoOoxoo OoOoxoo(String appId) {
            request.appId = appId;
            return this;
        }

        public OoOoxoo OxOo(String requestId) {
            return put("reqid", requestId);
        }

        public OoOoxoo x0ooo(String tagId) {
            request.tagId = tagId;
            return this;
        }

        public OoOoxoo OxOo(int slotWidth) {
            request.slotWidth = slotWidth;
            return this;
        }

        public OoOoxoo x0ooo(int slotHeight) {
            request.slotHeight = slotHeight;
            return this;
        }

        public OoOoxoo OoOoxoo(boolean vivoStyle) {
            return put("vivostyle", vivoStyle ? 1 : 0);
        }

        /** The source's timeout: the own network's HTTP client keeps its own. */
        public OoOoxoo oXxX0OX(long timeoutMillis) {
            return this;
        }

        public OoOoxoo XX00XX0(boolean active) {
            return put("active", active ? 1 : 0);
        }

        public OoOoxoo OxOo(boolean preload) {
            return put("preload", preload ? 1 : 0);
        }

        public OxOo OoOoxoo() {
            return request;
        }
    }
}
