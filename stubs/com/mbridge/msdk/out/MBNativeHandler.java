/*
 * Load reads the unit id from the "unit_id" key that getNativeProperties fills, dropping the
 * placement id, and each success gives one Campaign with template 0.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adstandin.StandInLoad;

/** Stand-in for Mintegral's native loader: a load answers one plain ad for the unit id (none for an empty id). */
public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener = new NativeListener.NativeAdListener() {
    };

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {
    }

    public void load() {
        final String unitId = (String) properties.get("unit_id");
        StandInLoad.answer(unitId, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadError("no ad for an empty unit id");
            }
        });
    }

    /** A click on the view or one of the click views is the ad's click. */
    public void registerView(View view, List<View> clickViews, final Campaign campaign) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(campaign);
            }
        };
        view.setOnClickListener(click);
        for (View v : clickViews) {
            v.setOnClickListener(click);
        }
    }
}
