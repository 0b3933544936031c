package com.xyz.sdk.e.mediation.source;

import android.app.Activity;

import com.xyz.sdk.e.mediation.api.IInterstitialListener;
import com.xyz.sdk.e.mediation.api.IMaterial;

/** A loaded interstitial: the host shows it over an activity. */
public interface IInterstitialMaterial extends IMaterial {
    void show(Activity activity, IInterstitialListener listener);

    int getMaterialType();
}
