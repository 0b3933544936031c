/*
 * Collects the sources the host adds, in order, and serialises them into the JSON shape
 * ConfigHelper reads for a slot: onoff set to 1 plus a sources array.
 */
package com.xyz.sdk.e.mediation.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * Public and mutable; toJson reads it on each call, so later additions appear only in later
     * output.
     */
    public final List<Source> sources = new ArrayList<>();

    public void add(String platform, String adType, String category, String appId, String posId, int priority, int weight) {
        sources.add(new Source(platform, adType, category, appId, posId, priority, weight));
    }

    /** The config in the ad service's form: switched on, with these sources. */
    public JSONObject toJson() {
        JSONArray array = new JSONArray();
        try {
            for (Source source : sources) {
                // Keys are lowercase (adtype, appid, posid) and category is not written; a null
                // string value removes its key instead of storing null.
                array.put(new JSONObject().put("platform", source.platform).put("adtype", source.adType)
                        .put("appid", source.appId).put("posid", source.posId)
                        .put("priority", source.priority).put("weight", source.weight));
            }
            // With no sources the result still switches the slot on, with an empty sources array.
            return new JSONObject().put("onoff", 1).put("sources", array);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number; here every key is a literal
            // and every number an int.
            throw new IllegalStateException(e);
        }
    }
}
