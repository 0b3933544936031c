package com.xyz.sdk.e.mediation.source;

import android.app.Activity;
import android.view.ViewGroup;

import unnamed.CachedAdMaterial;

/**
 * A loaded splash ad of one network. A material that draws itself (the usual case) is already in
 * its container when it loads; one that {@link #showIsAddView} is added when picked.
 */
public abstract class SplashMaterial extends CachedAdMaterial implements ISplashMaterial {
    public boolean showIsAddView() {
        return false;
    }

    public void addView(Activity activity, ViewGroup container) {
    }

    public int getBiddingprice() {
        return requestContext == null ? 0 : requestContext.biddingprice;
    }
}
