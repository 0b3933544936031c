package com.xyz.sdk.e.mediation.source;

import android.app.Activity;

import com.xyz.sdk.e.mediation.api.IMaterial;

/** A loaded reward video: the host shows it over an activity. */
public interface IRewardVideoMaterial extends IMaterial {
    void showAd(Activity activity);

    int getMaterialType();
}
