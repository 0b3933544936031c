package com.xyz.sdk.e.mediation.source;

import android.view.View;

import com.xyz.sdk.e.mediation.api.IMaterial;

/** A loaded banner: the host puts its view into a layout. */
public interface IBannerMaterial extends IMaterial {
    View getBannerView();
}
